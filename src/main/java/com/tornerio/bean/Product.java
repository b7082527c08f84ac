/*
 * Holder for one product entry: an id, a title, a first image, a price and a location, all Strings
 * kept exactly as set.
 */
package com.tornerio.bean;

/**
 * A product a company offers; T_Name is where it is located.
 */
public class Product {

    private String ShangQingID;
    private String ShangQingTitle;
    private String ShangQingImg1;
    /**
     * Price is a String, so it can hold any text and must be parsed before any arithmetic.
     */
    private String Price;
    /**
     * The underscore in T_Name carries into getT_Name and setT_Name.
     */
    private String T_Name;

    public String getShangQingID() {
        return ShangQingID;
    }

    public void setShangQingID(String ShangQingID) {
        this.ShangQingID = ShangQingID;
    }

    public String getShangQingTitle() {
        return ShangQingTitle;
    }

    public void setShangQingTitle(String ShangQingTitle) {
        this.ShangQingTitle = ShangQingTitle;
    }

    public String getShangQingImg1() {
        return ShangQingImg1;
    }

    public void setShangQingImg1(String ShangQingImg1) {
        this.ShangQingImg1 = ShangQingImg1;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getT_Name() {
        return T_Name;
    }

    public void setT_Name(String T_Name) {
        this.T_Name = T_Name;
    }
}
