/*
 * Holds one collected item as eighteen private String fields with plain accessors. Serializable
 * works for the whole row because every field is a String. Which fields are filled depends on
 * InfoType, so a reader checks that first and treats the rest as possibly null. Image sizes and
 * the time are text too, so callers parse them before doing arithmetic.
 */
package com.tornerio.bean.response;

import java.io.Serializable;

/**
 * One collected item (a business message, resource, web page or card) of a user's collection list.
 * InfoType tells the kind.
 */
public class OtherCollectResponse implements Serializable {

    private String ShouCangID;
    private String ShouCangedUserCustomerId;
    /**
     * InfoID and InfoType are separate Strings; nothing here checks that an id matches its type.
     */
    private String InfoID;
    /**
     * Compare with equals, not ==, since it is a String.
     */
    private String InfoType;
    private String InfoContent;
    /**
     * Held as plain text with no URL check; it stays null if never set.
     */
    private String InfoImgUrl;
    private String InfoPublisher;
    private String HeadImg;
    private String NiName;
    private String UserCustomerName;
    private String UpdateTime;
    /**
     * SourceUrl, WebSiteName and the small logo URL are set independently; any may be null, so
     * each needs its own check before display.
     */
    private String SourceUrl;
    private String WebSiteName;
    private String WebSiteSmallLogoUrl;
    /**
     * Sizes are Strings, so a reader parses both to get an aspect ratio: width "600" and height
     * "400" give 600/400 = 1.5. The reader must guard against null, non-numeric text and a zero
     * height.
     */
    private String BimgWidth;
    private String BimgHeight;
    /**
     * A second width and height pair, parsed and guarded the same way as the Bimg pair.
     */
    private String SimgWidth;
    private String SimgHeight;

    public String getShouCangID() {
        return ShouCangID;
    }

    public void setShouCangID(String ShouCangID) {
        this.ShouCangID = ShouCangID;
    }

    public String getShouCangedUserCustomerId() {
        return ShouCangedUserCustomerId;
    }

    public void setShouCangedUserCustomerId(String ShouCangedUserCustomerId) {
        this.ShouCangedUserCustomerId = ShouCangedUserCustomerId;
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

    public String getInfoImgUrl() {
        return InfoImgUrl;
    }

    public void setInfoImgUrl(String InfoImgUrl) {
        this.InfoImgUrl = InfoImgUrl;
    }

    public String getInfoPublisher() {
        return InfoPublisher;
    }

    public void setInfoPublisher(String InfoPublisher) {
        this.InfoPublisher = InfoPublisher;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public String getNiName() {
        return NiName;
    }

    public void setNiName(String NiName) {
        this.NiName = NiName;
    }

    public String getUserCustomerName() {
        return UserCustomerName;
    }

    public void setUserCustomerName(String UserCustomerName) {
        this.UserCustomerName = UserCustomerName;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public String getSourceUrl() {
        return SourceUrl;
    }

    public void setSourceUrl(String SourceUrl) {
        this.SourceUrl = SourceUrl;
    }

    public String getWebSiteName() {
        return WebSiteName;
    }

    public void setWebSiteName(String WebSiteName) {
        this.WebSiteName = WebSiteName;
    }

    public String getWebSiteSmallLogoUrl() {
        return WebSiteSmallLogoUrl;
    }

    public void setWebSiteSmallLogoUrl(String WebSiteSmallLogoUrl) {
        this.WebSiteSmallLogoUrl = WebSiteSmallLogoUrl;
    }

    public String getBimgWidth() {
        return BimgWidth;
    }

    public void setBimgWidth(String BimgWidth) {
        this.BimgWidth = BimgWidth;
    }

    public String getBimgHeight() {
        return BimgHeight;
    }

    public void setBimgHeight(String BimgHeight) {
        this.BimgHeight = BimgHeight;
    }

    public String getSimgWidth() {
        return SimgWidth;
    }

    public void setSimgWidth(String SimgWidth) {
        this.SimgWidth = SimgWidth;
    }

    public String getSimgHeight() {
        return SimgHeight;
    }

    public void setSimgHeight(String SimgHeight) {
        this.SimgHeight = SimgHeight;
    }
}
