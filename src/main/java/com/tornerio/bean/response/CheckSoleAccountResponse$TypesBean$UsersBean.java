package com.tornerio.bean.response;

import java.io.Serializable;

/**
 * Must stay Serializable because CheckSoleAccountResponse and its TypesBean are, and this type
 * sits inside their list.
 */
public class CheckSoleAccountResponse$TypesBean$UsersBean implements Serializable{
    private int UserCustomerId;
    private String UserCustomerName;
    private String psd;
    /**
     * isChoose defaults to false and is not set in the constructor; only setChoose changes it.
     */
    private boolean isChoose;

    /**
     * Named isChoose rather than isIsChoose, so the accessor pair is choose, not isChoose.
     */
    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getPsd() {
        return psd;
    }

    public void setPsd(String psd) {
        this.psd = psd;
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
}
