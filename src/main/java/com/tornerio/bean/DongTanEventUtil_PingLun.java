/*
 * Holds one comment entry with its own XiangPianQiangPingLunID and the XiangPianQiangID it belongs
 * to. It also holds the writer's ids, names and head image, the content, an UpdateTime, and four
 * HuiFued fields naming another user. Every field is a String, and the bean only stores what it is
 * given.
 */
package com.tornerio.bean;

/**
 * A comment on a photo-wall post, possibly in reply to another user (the HuiFued fields).
 */
public class DongTanEventUtil_PingLun {

    /**
     * Both ids are text, so match a comment to its post with equals on XiangPianQiangID, not by
     * reference.
     */
    private String XiangPianQiangPingLunID;
    private String XiangPianQiangID;
    /**
     * AccountID and UserCustomerId are separate values; neither is derived from the other.
     */
    private String AccountID;
    private String UserCustomerId;
    private String UserCustomerName;
    private String niName;
    /**
     * HeadImg is stored as text; nothing here checks its form.
     */
    private String HeadImg;
    private String PingLunContent;
    /**
     * UpdateTime is text, so ordering comments by time needs the strings parsed, or a single fixed
     * format that sorts lexically.
     */
    private String UpdateTime;
    /**
     * The HuiFued group mirrors the writer's id, name, niName and head image for another user. The
     * four are set one by one, so nothing ensures they are filled together or left null together.
     */
    private String HuiFuedUserCustomerId;
    private String HuiFuedUserCustomerName;
    private String HuiFuedniName;
    private String HuiFuedHeadImg;

    public String getXiangPianQiangPingLunID() {
        return XiangPianQiangPingLunID;
    }

    public void setXiangPianQiangPingLunID(String XiangPianQiangPingLunID) {
        this.XiangPianQiangPingLunID = XiangPianQiangPingLunID;
    }

    public String getXiangPianQiangID() {
        return XiangPianQiangID;
    }

    public void setXiangPianQiangID(String XiangPianQiangID) {
        this.XiangPianQiangID = XiangPianQiangID;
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

    public String getPingLunContent() {
        return PingLunContent;
    }

    public void setPingLunContent(String PingLunContent) {
        this.PingLunContent = PingLunContent;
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
