/*
 * Holder for one notice row: which of my items it concerns, the other user's head image and names,
 * and the comment fields. All are Strings kept as set, with no checks.
 */
package com.tornerio.bean.response;

/**
 * One "about me" notice: a like (IsDianZan) or comment by another user on one of my items
 * (InfoType, InfoID).
 */
public class AboutMeResponse {

    /**
     * Id of the notice row itself, held apart from InfoID, which names the item the row refers to.
     */
    private String YuWoXiangGuanID;
    private String InfoID;
    /**
     * Held as text, so compare it as a String; it reads null until set.
     */
    private String InfoType;
    private String InfoContent;
    /**
     * One image url for the item; the class does not load or check it.
     */
    private String ImgUrl;
    /**
     * A flag held as a String, not a boolean. It reads null until set, so compare it with the
     * literal on the left.
     */
    private String IsDianZan;
    private String IsTrad;
    private String HeadImg;
    /**
     * niName starts lower-case while the other fields start upper-case, yet the getter is still
     * getNiName.
     */
    private String niName;
    private String UserCustomerName;
    /**
     * Id of the commenting user; HuiFuedUserCustomerId is a second user id, held separately.
     */
    private String PingLunUserCustomerId;
    private String PingLunContent;
    private String HuiFuedUserCustomerId;
    /**
     * A String time, not parsed here.
     */
    private String CreateTime;

    public String getYuWoXiangGuanID() {
        return YuWoXiangGuanID;
    }

    public void setYuWoXiangGuanID(String YuWoXiangGuanID) {
        this.YuWoXiangGuanID = YuWoXiangGuanID;
    }

    public String getInfoID() {
        return InfoID;
    }

    public void setInfoID(String InfoID) {
        this.InfoID = InfoID;
    }

    public String getInfoType() {
        return InfoType;
    }

    public void setInfoType(String InfoType) {
        this.InfoType = InfoType;
    }

    public String getInfoContent() {
        return InfoContent;
    }

    public void setInfoContent(String InfoContent) {
        this.InfoContent = InfoContent;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getIsDianZan() {
        return IsDianZan;
    }

    public void setIsDianZan(String IsDianZan) {
        this.IsDianZan = IsDianZan;
    }

    public String getIsTrad() {
        return IsTrad;
    }

    public void setIsTrad(String IsTrad) {
        this.IsTrad = IsTrad;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public String getNiName() {
        return niName;
    }

    public void setNiName(String niName) {
        this.niName = niName;
    }

    public String getUserCustomerName() {
        return UserCustomerName;
    }

    public void setUserCustomerName(String UserCustomerName) {
        this.UserCustomerName = UserCustomerName;
    }

    public String getPingLunUserCustomerId() {
        return PingLunUserCustomerId;
    }

    public void setPingLunUserCustomerId(String PingLunUserCustomerId) {
        this.PingLunUserCustomerId = PingLunUserCustomerId;
    }

    public String getPingLunContent() {
        return PingLunContent;
    }

    public void setPingLunContent(String PingLunContent) {
        this.PingLunContent = PingLunContent;
    }

    public String getHuiFuedUserCustomerId() {
        return HuiFuedUserCustomerId;
    }

    public void setHuiFuedUserCustomerId(String HuiFuedUserCustomerId) {
        this.HuiFuedUserCustomerId = HuiFuedUserCustomerId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
}
