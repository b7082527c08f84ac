/*
 * Holds a response envelope with the same status fields as MyPurchaseBaojiaBean, but here Content
 * is a nested object. Content holds the o2oInfo list, each O2oInfoBean describes one entry with
 * names, an address, a distance and images, and each entry carries its own ShangQings list. A
 * reader walks getContent().getO2oInfo() and then getShangQings() on each entry. Any of these
 * steps can be null, because nothing fills in defaults. Setters store lists by reference, so later
 * changes to a list show through the getters.
 */
package com.tornerio.bean;

import java.util.List;

public class OfflineMarketBean {

    /**
     * Content is the only path to the o2oInfo data and stays null until setContent is called.
     */
    private OfflineMarketBean.ContentBean Content;
    /**
     * Object-typed, so callers must check the runtime type before casting.
     */
    private Object Message;
    private String ReturnCode;
    /**
     * Total is kept apart from o2oInfo; nothing here keeps it equal to that list's size.
     */
    private int Total;
    /**
     * OfflineMarketBean.TypesBean has no fields, so this carries nothing beyond whether it is
     * null.
     */
    private OfflineMarketBean.TypesBean Types;
    /**
     * Wildcard list: elements read as Object, and only null can be added through this type.
     */
    private List<?> Rows;
    /**
     * Defaults to false until set, so an unset envelope reads as unsuccessful.
     */
    private boolean IsSuccess;
    private boolean IsReturnArray;

    public OfflineMarketBean.ContentBean getContent() {
        return Content;
    }

    public void setContent(OfflineMarketBean.ContentBean Content) {
        this.Content = Content;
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

    public OfflineMarketBean.TypesBean getTypes() {
        return Types;
    }

    public void setTypes(OfflineMarketBean.TypesBean Types) {
        this.Types = Types;
    }

    public List<?> getRows() {
        return Rows;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }

    /**
     * Wraps the o2oInfo list; a null list and an empty one are separate states for callers.
     */
    public static class ContentBean {
            private List<OfflineMarketBean.ContentBean.O2oInfoBean> o2oInfo;

            public List<OfflineMarketBean.ContentBean.O2oInfoBean> getO2oInfo() {
                return o2oInfo;
            }

            public void setO2oInfo(List<OfflineMarketBean.ContentBean.O2oInfoBean> o2oInfo) {
                this.o2oInfo = o2oInfo;
            }

        public static class O2oInfoBean {

            private int AccountID;
            private String BigIndustryName;
            private String CompanyName;
            private String ContactAddress;
            /**
             * Distance is a double, so values like 0.1 are stored approximately; round before
             * display or equality checks.
             */
            private double Distance;
            private String HeadImg;
            /**
             * MidIndustryName is Object while BigIndustryName is String. Reading it as text needs
             * a type check or String.valueOf, and String.valueOf turns null into the text "null".
             */
            private Object MidIndustryName;
            /**
             * AccountID and UserCustomerId are int here, matching
             * MyPurchaseBaojiaBean.DataListBean but not the String ids in MyPurchaseBaojiaUtil.
             */
            private int UserCustomerId;
            private String UserCustomerName;
            private String WorkingModel;
            private String bgImageUrl;
            private String p_Name;
            private String t_Name;
            /**
             * Each entry holds its own ShangQingsBean list, which may be null, so iterate only
             * after a null check.
             */
            private List<OfflineMarketBean.ContentBean.O2oInfoBean.ShangQingsBean> ShangQings;

            public int getAccountID() {
                return AccountID;
            }

            public void setAccountID(int AccountID) {
                this.AccountID = AccountID;
            }

            public String getBigIndustryName() {
                return BigIndustryName;
            }

            public void setBigIndustryName(String BigIndustryName) {
                this.BigIndustryName = BigIndustryName;
            }

            public String getCompanyName() {
                return CompanyName;
            }

            public void setCompanyName(String CompanyName) {
                this.CompanyName = CompanyName;
            }

            public String getContactAddress() {
                return ContactAddress;
            }

            public void setContactAddress(String ContactAddress) {
                this.ContactAddress = ContactAddress;
            }

            public double getDistance() {
                return Distance;
            }

            public void setDistance(double Distance) {
                this.Distance = Distance;
            }

            public String getHeadImg() {
                return HeadImg;
            }

            public void setHeadImg(String HeadImg) {
                this.HeadImg = HeadImg;
            }

            public Object getMidIndustryName() {
                return MidIndustryName;
            }

            public void setMidIndustryName(Object MidIndustryName) {
                this.MidIndustryName = MidIndustryName;
            }

            public int getUserCustomerId() {
                return UserCustomerId;
            }

            public void setUserCustomerId(int UserCustomerId) {
                this.UserCustomerId = UserCustomerId;
            }

            public String getUserCustomerName() {
                return UserCustomerName;
            }

            public void setUserCustomerName(String UserCustomerName) {
                this.UserCustomerName = UserCustomerName;
            }

            public String getWorkingModel() {
                return WorkingModel;
            }

            public void setWorkingModel(String WorkingModel) {
                this.WorkingModel = WorkingModel;
            }

            public String getBgImageUrl() {
                return bgImageUrl;
            }

            public void setBgImageUrl(String bgImageUrl) {
                this.bgImageUrl = bgImageUrl;
            }

            public String getP_Name() {
                return p_Name;
            }

            public void setP_Name(String p_Name) {
                this.p_Name = p_Name;
            }

            public String getT_Name() {
                return t_Name;
            }

            public void setT_Name(String t_Name) {
                this.t_Name = t_Name;

            }

            public List<OfflineMarketBean.ContentBean.O2oInfoBean.ShangQingsBean> getShangQings() {
                return ShangQings;
            }

            public void setShangQings(List<OfflineMarketBean.ContentBean.O2oInfoBean.ShangQingsBean> ShangQings) {
                this.ShangQings = ShangQings;
            }

            /**
             * Repeats AccountID, ShangQingID and ShangQingImg1 with the same types as
             * MyPurchaseBaojiaBean.DataListBean. The two classes are unrelated, though, so
             * converting between them means copying each field by hand.
             */
            public static class ShangQingsBean {

                private int AccountID;
                private int ShangQingID;
                private String ShangQingImg1;

                public int getAccountID() {
                    return AccountID;
                }

                public void setAccountID(int AccountID) {
                    this.AccountID = AccountID;
                }

                public int getShangQingID() {
                    return ShangQingID;
                }

                public void setShangQingID(int ShangQingID) {
                    this.ShangQingID = ShangQingID;
                }

                public String getShangQingImg1() {
                    return ShangQingImg1;
                }

                public void setShangQingImg1(String ShangQingImg1) {
                    this.ShangQingImg1 = ShangQingImg1;
                }
            }
        }
    }

    public static class TypesBean {
    }
}
