/*
 * Models a news response in three levels: a success flag with a TypesBean, which holds the News
 * list of NewsBean items. Unlike CommonCompanyItem, none of these classes implements Serializable,
 * so these objects cannot go through Java serialization as they are.
 */
package com.tornerio.bean;

import java.util.List;

/**
 * The news of a company.
 */
public class CompanyNewsBean {

    /**
     * Reads false until set, so an object built without a call to setIsSuccess looks like a failed
     * response.
     */
    private boolean IsSuccess;
    private TypesBean Types;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public TypesBean getTypes() {
        return Types;
    }

    public void setTypes(TypesBean Types) {
        this.Types = Types;
    }

    public static class TypesBean {

        /**
         * The getter returns this list itself; it may be null or empty, and either way there are
         * no items to show.
         */
        private List<NewsBean> News;

        public List<NewsBean> getNews() {
            return News;
        }

        public void setNews(List<NewsBean> News) {
            this.News = News;
        }

        public static class NewsBean {

            private String Title;
            private String Description;
            private String ImageUrl;
            /**
             * Url and ImageUrl are kept as unchecked Strings, and opening or loading them is left
             * to the caller.
             */
            private String Url;
            private String CreateTime;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }
        }
    }
}
