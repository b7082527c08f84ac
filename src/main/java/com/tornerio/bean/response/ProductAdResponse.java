/*
 * Holds a response with the common status header, whose TypesBean carries two lists: AdsBean
 * records and ChanyedaiBean records. The classes are plain holders with no logic. Setters store
 * values and list references as given, getters return them, and unset fields keep the Java
 * defaults of 0, false or null.
 */
package com.tornerio.bean.response;

import java.util.List;

/**
 * Shares its header fields with the other response beans here but is a separate type, so one
 * cannot stand in for another.
 */
public class ProductAdResponse {

    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    private Object Message;
    private String ReturnCode;
    private int Total;

    /**
     * Stays null until setTypes is called, so getTypes().getAds() throws NullPointerException on
     * an unfilled object.
     */
    private TypesBean Types;
    private List<?> Rows;

    public int getContent() {
        return Content;
    }

    public void setContent(int Content) {
        this.Content = Content;
    }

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

    public static class TypesBean {

        /**
         * Ads and chanyedai are independent lists. Nothing links an ad to a record, and either may
         * be null while the other is set.
         */
        private List<AdsBean> Ads;

        private List<ChanyedaiBean> chanyedai;

        public List<AdsBean> getAds() {
            return Ads;
        }

        public void setAds(List<AdsBean> Ads) {
            this.Ads = Ads;
        }

        public List<ChanyedaiBean> getChanyedai() {
            return chanyedai;
        }

        public void setChanyedai(List<ChanyedaiBean> chanyedai) {
            this.chanyedai = chanyedai;
        }

        /**
         * Has the same fields as NewProductIndexResponse.TypesBean.AdsBean but is a distinct type,
         * so values must be copied field by field to move between them.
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

        public static class ChanyedaiBean {
            /**
             * CompanyCount is an int with no range check, so it reads 0 when unset and accepts
             * negative values.
             */
            private int CompanyCount;
            private String DiQuChanYeDaiName;
            private String HangYeChanYeDaiName;
            /**
             * HangYeUrl is kept as a plain string with no URL parsing or check.
             */
            private String HangYeUrl;
            private String ShengFen;
            private int rn;

            public int getCompanyCount() {
                return CompanyCount;
            }

            public void setCompanyCount(int CompanyCount) {
                this.CompanyCount = CompanyCount;
            }

            /**
             * Under JavaBeans naming, getDiQuChanYeDaiName exposes the property diQuChanYeDaiName:
             * the first letter is lowercased because the second letter is already lowercase.
             */
            public String getDiQuChanYeDaiName() {
                return DiQuChanYeDaiName;
            }

            public void setDiQuChanYeDaiName(String DiQuChanYeDaiName) {
                this.DiQuChanYeDaiName = DiQuChanYeDaiName;
            }

            public String getHangYeChanYeDaiName() {
                return HangYeChanYeDaiName;
            }

            public void setHangYeChanYeDaiName(String HangYeChanYeDaiName) {
                this.HangYeChanYeDaiName = HangYeChanYeDaiName;
            }

            public String getHangYeUrl() {
                return HangYeUrl;
            }

            public void setHangYeUrl(String HangYeUrl) {
                this.HangYeUrl = HangYeUrl;
            }

            public String getShengFen() {
                return ShengFen;
            }

            public void setShengFen(String ShengFen) {
                this.ShengFen = ShengFen;
            }

            public int getRn() {
                return rn;
            }

            public void setRn(int rn) {
                this.rn = rn;
            }
        }
    }
}
