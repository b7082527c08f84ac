/*
 * Plain holder for one like on a business message: the like's own id, the account, and the liking
 * user's id, names and head image. Every value is a String that is stored and returned exactly as
 * given, with no checks, so null or empty values pass straight through to callers.
 */
package com.tornerio.bean;

/**
 * A like of a business message.
 */
public class DongTanEventUtl_ShangQing_DianZan {

    /**
     * Id of this like record itself; the fields below describe who gave it.
     */
    private String ShangQingDianZanID;
    private String AccountID;
    private String UserCustomerId;
    private String UserCustomerName;
    private String niName;
    private String HeadImg;

    public String getShangQingDianZanID() {
        return ShangQingDianZanID;
    }

    public void setShangQingDianZanID(String ShangQingDianZanID) {
        this.ShangQingDianZanID = ShangQingDianZanID;
    }

    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String AccountID) {
        this.AccountID = AccountID;
    }

    public String getUserCustomerId() {
        return UserCustomerId;
    }

    public void setUserCustomerId(String UserCustomerId) {
        this.UserCustomerId = UserCustomerId;
    }

    public String getUserCustomerName() {
        return UserCustomerName;
    }

    public void setUserCustomerName(String UserCustomerName) {
        this.UserCustomerName = UserCustomerName;
    }

    public String getNiName() {
        return niName;
    }

    public void setNiName(String niName) {
        this.niName = niName;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }
}
