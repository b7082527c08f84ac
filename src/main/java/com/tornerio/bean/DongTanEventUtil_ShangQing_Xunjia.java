/*
 * Holds one XunJia entry with its own ShangQingXunJiaID and the ShangQingID it belongs to. It also
 * holds the writer's account and customer ids, names and head image, the XunJiaContent, an
 * UpdateTime, and four HuiFued fields for another user. Its shape matches DongTanEventUtil_PingLun
 * field for field, except that the content field is XunJiaContent and the ids are ShangQing ones.
 * Code written for one type therefore cannot take the other without a mapping.
 */
package com.tornerio.bean;

/**
 * An inquiry (comment) on a business message, possibly in reply to another user (the HuiFued
 * fields).
 */
public class DongTanEventUtil_ShangQing_Xunjia {

    /**
     * Ids are strings, so link an entry to its message with equals on ShangQingID.
     */
    private String ShangQingXunJiaID;
    private String ShangQingID;
    private String AccountID;
    private String UserCustomerId;
    private String UserCustomerName;
    private String niName;
    private String HeadImg;
    /**
     * Stored as given, with no length or empty check.
     */
    private String XunJiaContent;
    /**
     * UpdateTime is text, so sorting by it needs parsing or a fixed format that sorts lexically.
     */
    private String UpdateTime;
    /**
     * The four HuiFued fields are set separately, so nothing ensures they are all filled or all
     * null; a reader should check each one it uses.
     */
    private String HuiFuedUserCustomerId;
    private String HuiFuedUserCustomerName;
    private String HuiFuedniName;
    private String HuiFuedHeadImg;

    public String getShangQingXunJiaID() {
        return ShangQingXunJiaID;
    }

    public void setShangQingXunJiaID(String ShangQingXunJiaID) {
        this.ShangQingXunJiaID = ShangQingXunJiaID;
    }

    public String getShangQingID() {
        return ShangQingID;
    }

    public void setShangQingID(String ShangQingID) {
        this.ShangQingID = ShangQingID;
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

    public String getXunJiaContent() {
        return XunJiaContent;
    }

    public void setXunJiaContent(String XunJiaContent) {
        this.XunJiaContent = XunJiaContent;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public String getHuiFuedUserCustomerId() {
        return HuiFuedUserCustomerId;
    }

    public void setHuiFuedUserCustomerId(String HuiFuedUserCustomerId) {
        this.HuiFuedUserCustomerId = HuiFuedUserCustomerId;
    }

    public String getHuiFuedUserCustomerName() {
        return HuiFuedUserCustomerName;
    }

    public void setHuiFuedUserCustomerName(String HuiFuedUserCustomerName) {
        this.HuiFuedUserCustomerName = HuiFuedUserCustomerName;
    }

    public String getHuiFuedniName() {
        return HuiFuedniName;
    }

    public void setHuiFuedniName(String HuiFuedniName) {
        this.HuiFuedniName = HuiFuedniName;
    }

    public String getHuiFuedHeadImg() {
        return HuiFuedHeadImg;
    }

    public void setHuiFuedHeadImg(String HuiFuedHeadImg) {
        this.HuiFuedHeadImg = HuiFuedHeadImg;
    }
}
