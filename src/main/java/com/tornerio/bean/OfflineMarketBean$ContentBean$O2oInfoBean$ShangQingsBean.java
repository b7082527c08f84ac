package com.tornerio.bean;

/**
 * An image entry inside an O2oInfoBean's ShangQings list. Ids default to 0 and the image string to
 * null.
 */
public class OfflineMarketBean$ContentBean$O2oInfoBean$ShangQingsBean {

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
