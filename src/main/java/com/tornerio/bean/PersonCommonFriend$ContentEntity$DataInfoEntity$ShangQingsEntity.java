package com.tornerio.bean;

/**
 * One item listed under a person. ProductID, ShangQingID and UserCustomerId are stored as given,
 * and no link between them is checked here.
 */
public class PersonCommonFriend$ContentEntity$DataInfoEntity$ShangQingsEntity {

    private int ProductID;
    private int ShangQingID;
    /**
     * The image is kept as a String, and nothing here checks its format.
     */
    private String ShangQingImg1;
    private String ShangQingTitle;
    private int UserCustomerId;

    public void setProductID(int ProductID) {
        this.ProductID = ProductID;
    }

    public void setShangQingID(int ShangQingID) {
        this.ShangQingID = ShangQingID;
    }

    public void setShangQingImg1(String ShangQingImg1) {
        this.ShangQingImg1 = ShangQingImg1;
    }

    public void setShangQingTitle(String ShangQingTitle) {
        this.ShangQingTitle = ShangQingTitle;
    }

    public void setUserCustomerId(int UserCustomerId) {
        this.UserCustomerId = UserCustomerId;
    }

    public int getProductID() {
        return ProductID;
    }

    public int getShangQingID() {
        return ShangQingID;
    }

    public String getShangQingImg1() {
        return ShangQingImg1;
    }

    public String getShangQingTitle() {
        return ShangQingTitle;
    }

    public int getUserCustomerId() {
        return UserCustomerId;
    }
}
