package com.tornerio.bean;

/**
 * One account entry in the Account list of ForgetBean$TypesBean.
 */
public class ForgetBean$TypesBean$AccountBean {
    private int AccountID;
    private String AccountName;

    public int getAccountID() {
        return AccountID;
    }

    public void setAccountID(int AccountID) {
        this.AccountID = AccountID;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String AccountName) {
        this.AccountName = AccountName;
    }
}
