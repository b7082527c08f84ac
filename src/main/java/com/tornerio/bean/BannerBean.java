/*
 * Data holder for a banner reply: a success flag and, under Types, two ad lists of the same
 * AdDataBean type. Screens read AdData, or Datalist on the purchase screen. Each ad has a title, a
 * picture URL and a target URL. Either list may be null when the reply leaves it out, since
 * nothing fills a default.
 */
package com.tornerio.bean;

import java.util.List;

/**
 * Banner reply: the ads of a screen (AdData, or Datalist on the purchase screen).
 */
public class BannerBean {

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

        private List<AdDataBean> AdData;
        /**
         * The same element type as AdData, so both lists can be shown the same way.
         */
        private List<AdDataBean> Datalist;

        public List<AdDataBean> getAdData() {
            return AdData;
        }

        public void setAdData(List<AdDataBean> AdData) {
            this.AdData = AdData;
        }

        public List<AdDataBean> getDatalist() {
            return Datalist;
        }

        public void setDatalist(List<AdDataBean> Datalist) {
            this.Datalist = Datalist;
        }

        /**
         * One ad: a title, the image to show and the link it opens.
         */
        public static class AdDataBean {

            private String AdTitle;
            private String AdPicUrl;
            private String AdUrl;

            public String getAdTitle() {
                return AdTitle;
            }

            public void setAdTitle(String AdTitle) {
                this.AdTitle = AdTitle;
            }

            public String getAdPicUrl() {
                return AdPicUrl;
            }

            public void setAdPicUrl(String AdPicUrl) {
                this.AdPicUrl = AdPicUrl;
            }

            public String getAdUrl() {
                return AdUrl;
            }

            public void setAdUrl(String AdUrl) {
                this.AdUrl = AdUrl;
            }
        }
    }
}
