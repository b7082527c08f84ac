/*
 * Holds a response made of a status header (Content, IsReturnArray, IsSuccess, Message,
 * ReturnCode, Total, Rows) and a nested TypesBean. TypesBean carries four lists of record beans:
 * AdsBean, IconBean, IndustryBean and NoticeBean. Every class is a mutable holder with a
 * no-argument constructor and one getter and setter per field, with no validation or derived
 * values. Data goes in through the setters and comes back unchanged through the getters. Nothing
 * ties IsSuccess or ReturnCode to whether Types or Rows is filled. Lists are stored and returned
 * by reference, so changing a list after set or get changes this object's content.
 */
package com.tornerio.bean.response;

import java.util.List;

public class NewProductIndexResponse {

    /**
     * Content is a plain int, so it reads 0 when never set; this class cannot tell an absent value
     * from a real zero, and the same holds for Total.
     */
    private int Content;
    /**
     * IsReturnArray and IsSuccess read false until their setters are called.
     */
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Message is typed Object, so any value, including null, can be stored; readers must inspect
     * or cast it themselves.
     */
    private Object Message;
    private String ReturnCode;
    private int Total;

    /**
     * Types stays null until setTypes is called, so getTypes().getAds() throws
     * NullPointerException on an object built without it.
     */
    private TypesBean Types;
    /**
     * Rows is a wildcard list: readers get its elements only as Object, and nothing but null can
     * be added through this reference.
     */
    private List<?> Rows;

    public int getContent() {
        return Content;
    }

    public void setContent(int Content) {
        this.Content = Content;
    }

    /**
     * Under JavaBeans naming, isIsReturnArray exposes a property called isReturnArray: the is
     * prefix is stripped and IsReturnArray is decapitalized, because its second letter is
     * lowercase.
     */
    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(String ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public TypesBean getTypes() {
        return Types;
    }

    public void setTypes(TypesBean Types) {
        this.Types = Types;
    }

    public List<?> getRows() {
        return Rows;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    /**
     * Static nested, so an instance needs no enclosing response object. Each of its four lists is
     * null until set, and a null list and an empty list stay distinct states.
     */
    public static class TypesBean {

        /**
         * Ads and Icon are capitalized while industry and notice are not. The getters follow the
         * same pattern either way, so only code that reads fields directly sees the difference.
         */
        private List<AdsBean> Ads;

        private List<IconBean> Icon;

        private List<IndustryBean> industry;

        private List<NoticeBean> notice;

        public List<AdsBean> getAds() {
            return Ads;
        }

        public void setAds(List<AdsBean> Ads) {
            this.Ads = Ads;
        }

        public List<IconBean> getIcon() {
            return Icon;
        }

        public void setIcon(List<IconBean> Icon) {
            this.Icon = Icon;
        }

        public List<IndustryBean> getIndustry() {
            return industry;
        }

        public void setIndustry(List<IndustryBean> industry) {
            this.industry = industry;
        }

        public List<NoticeBean> getNotice() {
            return notice;
        }

        public void setNotice(List<NoticeBean> notice) {
            this.notice = notice;
        }

        /**
         * Has the same three fields as ProductAdResponse.TypesBean.AdsBean but is a distinct type,
         * so a list of one cannot be passed where a list of the other is expected.
         */
        public static class AdsBean {
            private String AdPicUrl;
            private String AdTitle;
            private String AdUrl;

            public String getAdPicUrl() {
                return AdPicUrl;
            }

            public void setAdPicUrl(String AdPicUrl) {
                this.AdPicUrl = AdPicUrl;
            }

            public String getAdTitle() {
                return AdTitle;
            }

            public void setAdTitle(String AdTitle) {
                this.AdTitle = AdTitle;
            }

            public String getAdUrl() {
                return AdUrl;
            }

            public void setAdUrl(String AdUrl) {
                this.AdUrl = AdUrl;
            }
        }

        public static class IconBean {
            private String ImgDesc;
            private String ImgTitle;
            private String ImgUrl;
            /**
             * seq is an int and reads 0 when never set.
             */
            private int seq;

            public String getImgDesc() {
                return ImgDesc;
            }

            public void setImgDesc(String ImgDesc) {
                this.ImgDesc = ImgDesc;
            }

            public String getImgTitle() {
                return ImgTitle;
            }

            public void setImgTitle(String ImgTitle) {
                this.ImgTitle = ImgTitle;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }
        }

        public static class IndustryBean {
            private int categoryType;
            private String categoryimg;
            private String categorymemo;
            private String categoryname;
            private String categoryurl;
            /**
             * The spelling O2OBigCategroyId is used alike by the field, getter and setter, so a
             * rename must change all three. Under JavaBeans naming the property keeps this exact
             * name, because its first two letters are uppercase and such names are not
             * decapitalized.
             */
            private int O2OBigCategroyId;
            private int rn;
            private int sortindex;

            public int getCategoryType() {
                return categoryType;
            }

            public void setCategoryType(int categoryType) {
                this.categoryType = categoryType;
            }

            public String getCategoryimg() {
                return categoryimg;
            }

            public void setCategoryimg(String categoryimg) {
                this.categoryimg = categoryimg;
            }

            public String getCategorymemo() {
                return categorymemo;
            }

            public void setCategorymemo(String categorymemo) {
                this.categorymemo = categorymemo;
            }

            public String getCategoryname() {
                return categoryname;
            }

            public void setCategoryname(String categoryname) {
                this.categoryname = categoryname;
            }

            public String getCategoryurl() {
                return categoryurl;
            }

            public void setCategoryurl(String categoryurl) {
                this.categoryurl = categoryurl;
            }

            public int getO2OBigCategroyId() {
                return O2OBigCategroyId;
            }

            public void setO2OBigCategroyId(int O2OBigCategroyId) {
                this.O2OBigCategroyId = O2OBigCategroyId;
            }

            public int getRn() {
                return rn;
            }

            public void setRn(int rn) {
                this.rn = rn;
            }

            public int getSortindex() {
                return sortindex;
            }

            public void setSortindex(int sortindex) {
                this.sortindex = sortindex;
            }
        }

        public static class NoticeBean {
            private int BigIndustryId;
            /**
             * CreateTime and UpdateTime are plain strings. No parsing or format check happens, so
             * they hold whatever text the setter receives.
             */
            private String CreateTime;
            /**
             * IsPushed is an int rather than a boolean, so any integer is accepted without a
             * check.
             */
            private int IsPushed;
            private int TongZhiId;
            private String TongZhiImgUrl;
            private String TongZhiTitle;
            private String TongZhiUrl;
            private String TongZhiZhaiYao;
            private String UpdateTime;
            /**
             * multiIndustry is a single String, not a list.
             */
            private String multiIndustry;
            private int pTongZhiId;

            public int getBigIndustryId() {
                return BigIndustryId;
            }

            public void setBigIndustryId(int BigIndustryId) {
                this.BigIndustryId = BigIndustryId;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public int getIsPushed() {
                return IsPushed;
            }

            public void setIsPushed(int IsPushed) {
                this.IsPushed = IsPushed;
            }

            public int getTongZhiId() {
                return TongZhiId;
            }

            public void setTongZhiId(int TongZhiId) {
                this.TongZhiId = TongZhiId;
            }

            public String getTongZhiImgUrl() {
                return TongZhiImgUrl;
            }

            public void setTongZhiImgUrl(String TongZhiImgUrl) {
                this.TongZhiImgUrl = TongZhiImgUrl;
            }

            public String getTongZhiTitle() {
                return TongZhiTitle;
            }

            public void setTongZhiTitle(String TongZhiTitle) {
                this.TongZhiTitle = TongZhiTitle;
            }

            public String getTongZhiUrl() {
                return TongZhiUrl;
            }

            public void setTongZhiUrl(String TongZhiUrl) {
                this.TongZhiUrl = TongZhiUrl;
            }

            public String getTongZhiZhaiYao() {
                return TongZhiZhaiYao;
            }

            public void setTongZhiZhaiYao(String TongZhiZhaiYao) {
                this.TongZhiZhaiYao = TongZhiZhaiYao;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setUpdateTime(String UpdateTime) {
                this.UpdateTime = UpdateTime;
            }

            public String getMultiIndustry() {
                return multiIndustry;
            }

            public void setMultiIndustry(String multiIndustry) {
                this.multiIndustry = multiIndustry;
            }

            /**
             * Under JavaBeans naming, getPTongZhiId exposes a property named PTongZhiId, because
             * its first two letters are uppercase. That differs from the field name pTongZhiId.
             */
            public int getPTongZhiId() {
                return pTongZhiId;
            }

            public void setPTongZhiId(int pTongZhiId) {
                this.pTongZhiId = pTongZhiId;
            }
        }
    }
}
