/*
 * Holds one feed item as a flat set of text fields plus three groups of reactions, each group tied
 * to one content kind: ShangQing, XiangPianQiang, and ZiYuan or Resource. Every group pairs a
 * count string with a list of entries, for example ShangQingDianZanCount with
 * ShangQingDianZanList. The bean only stores what a caller sets: it computes nothing and keeps no
 * count in step with its list. It returns each list by the same reference it was given. Nothing
 * here checks that the fields that are filled match InfoType.
 */
package com.tornerio.bean;

import java.util.ArrayList;

/**
 * One item of a personal dynamics feed: a business message (ShangQing), a photo-wall post
 * (XiangPianQiang) or a resource (ZiYuan), with the likes, spreads and comments of each kind.
 * Counts are kept as text.
 */
public class DongTanEventUtil {

    /**
     * Ids are kept as String, so comparing two of them needs equals rather than ==, and a numeric
     * id must be parsed first.
     */
    private String EventID;
    private String InfoId;
    /**
     * InfoType is free text; nothing here restricts it to a set of values.
     */
    private String InfoType;
    private String InfoTitle;
    /**
     * IsTrad is text, not a boolean, so callers compare its string value rather than test it
     * directly.
     */
    private String IsTrad;
    private String AccountId;
    /**
     * UserCustomerId and UserCustomerId2 are two separate fields with no rule between them.
     * Neither is derived from the other or from AccountId.
     */
    private String UserCustomerId;
    private String UserCustomerId2;
    private String UserCustomerName;
    /**
     * niName starts with a lower-case letter, unlike its neighbours, which gives the accessors
     * getNiName and setNiName.
     */
    private String niName;
    private String HeadImg;
    private String CompanyName;
    private String CompanyAddress;
    private String ZhiWei;
    private String UpdateTime;
    /**
     * ImgUrl2 through ImgUrl6 are five separate fields, not a list, so code that shows images must
     * read each getter and skip the ones left null.
     */
    private String ImgUrl2;
    private String ImgUrl3;
    private String ImgUrl4;
    private String ImgUrl5;
    private String ImgUrl6;
    private String ShangQingImg;
    /**
     * ShangQingPrice is text, so arithmetic on it needs a parse. For example,
     * Double.parseDouble("19.5") gives 19.5, while an empty or null value throws.
     */
    private String ShangQingPrice;
    private String TagContent;
    private String TagNeed;
    private String ZiYuanContent;
    private String ZiYuanXuQiu;
    /**
     * The hot-tag list holds DynamicHotTag entries; like every list here, it is null until set.
     */
    private ArrayList<DynamicHotTag> ProductHotTagList;
    /**
     * Counts are strings. Integer.parseInt("12") yields 12, but a null, empty or non-numeric count
     * throws NumberFormatException, so parse with a guard. Nothing here keeps the count equal to
     * ShangQingDianZanList.size(), so a count of "12" beside a three-entry list is accepted as it
     * is.
     */
    private String ShangQingDianZanCount;
    private ArrayList<DongTanEventUtl_ShangQing_DianZan> ShangQingDianZanList;
    /**
     * The field name is ShangqingKuoSanCount with a lower-case q, so its accessors are
     * getShangqingKuoSanCount and setShangqingKuoSanCount, unlike the list's
     * getShangQingKuoSanList.
     */
    private String ShangqingKuoSanCount;
    private ArrayList<DongtanEventUtil_ShangQing_kuoSan> ShangQingKuoSanList;
    /**
     * The XunJia entries are DongTanEventUtil_ShangQing_Xunjia items, each carrying its own
     * ShangQingID; nothing checks that id against InfoId.
     */
    private String ShangQingXunJiaCount;
    private ArrayList<DongTanEventUtil_ShangQing_Xunjia> ShangQingXunJiaList;
    /**
     * The XiangPianQiang group uses differently spelled names: XiangPianZanList for the DianZan
     * list, XiangpianqiangkuoSanCount in lower case, and XiangPianPingLunList for the PingLun
     * list. Search for these by accessor, not by a common prefix.
     */
    private String XiangPianQiangDianZanCount;
    /**
     * XiangPianZanList holds DongTanEventUtil_DianZan entries, which carry only an id, a name and
     * niName, so no time or head image is available per entry.
     */
    private ArrayList<DongTanEventUtil_DianZan> XiangPianZanList;
    private String XiangpianqiangkuoSanCount;
    private ArrayList<DongtanEventUtil_XiangPianQiang_KuoSan> XiangPianQiangKuoSanList;
    private String XiangPianQiangPingLunCount;
    /**
     * Entries here are DongTanEventUtil_PingLun items, each with its own XiangPianQiangID; nothing
     * checks that id against InfoId.
     */
    private ArrayList<DongTanEventUtil_PingLun> XiangPianPingLunList;
    /**
     * The resource group uses ResourcePraiseCount for the count but ResourceDianZanList for the
     * list, so the two names differ even though they form one pair.
     */
    private String ResourcePraiseCount;
    private ArrayList<DongTanEventUtil_Resource_DianZan> ResourceDianZanList;
    private String ResourceKuoSanCount;
    private ArrayList<DongTanEventUtil_Resource_KuoSan> ResourceKuoSanList;
    private String ResourcePingLunCount;
    /**
     * Resource comments are DongTanEventUtil_Resource_PingLun items, which carry no time or head
     * image, unlike the DongTanEventUtil_PingLun entries.
     */
    private ArrayList<DongTanEventUtil_Resource_PingLun> ResourcePingLunList;

    /**
     * Each accessor below only reads or replaces one field. A setter stores the given reference,
     * so later changes to a list that was passed in show here.
     */
    public String getEventID() {
        return EventID;
    }

    public void setEventID(String EventID) {
        this.EventID = EventID;
    }

    public String getInfoId() {
        return InfoId;
    }

    public void setInfoId(String InfoId) {
        this.InfoId = InfoId;
    }

    public String getInfoType() {
        return InfoType;
    }

    public void setInfoType(String InfoType) {
        this.InfoType = InfoType;
    }

    public String getInfoTitle() {
        return InfoTitle;
    }

    public void setInfoTitle(String InfoTitle) {
        this.InfoTitle = InfoTitle;
    }

    public String getIsTrad() {
        return IsTrad;
    }

    public void setIsTrad(String IsTrad) {
        this.IsTrad = IsTrad;
    }

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String AccountId) {
        this.AccountId = AccountId;
    }

    public String getUserCustomerId() {
        return UserCustomerId;
    }

    public void setUserCustomerId(String UserCustomerId) {
        this.UserCustomerId = UserCustomerId;
    }

    public String getUserCustomerId2() {
        return UserCustomerId2;
    }

    public void setUserCustomerId2(String UserCustomerId2) {
        this.UserCustomerId2 = UserCustomerId2;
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

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public void setCompanyAddress(String CompanyAddress) {
        this.CompanyAddress = CompanyAddress;
    }

    public String getZhiWei() {
        return ZhiWei;
    }

    public void setZhiWei(String ZhiWei) {
        this.ZhiWei = ZhiWei;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public String getImgUrl2() {
        return ImgUrl2;
    }

    public void setImgUrl2(String ImgUrl2) {
        this.ImgUrl2 = ImgUrl2;
    }

    public String getImgUrl3() {
        return ImgUrl3;
    }

    public void setImgUrl3(String ImgUrl3) {
        this.ImgUrl3 = ImgUrl3;
    }

    public String getImgUrl4() {
        return ImgUrl4;
    }

    public void setImgUrl4(String ImgUrl4) {
        this.ImgUrl4 = ImgUrl4;
    }

    public String getImgUrl5() {
        return ImgUrl5;
    }

    public void setImgUrl5(String ImgUrl5) {
        this.ImgUrl5 = ImgUrl5;
    }

    public String getImgUrl6() {
        return ImgUrl6;
    }

    public void setImgUrl6(String ImgUrl6) {
        this.ImgUrl6 = ImgUrl6;
    }

    public String getShangQingImg() {
        return ShangQingImg;
    }

    public void setShangQingImg(String ShangQingImg) {
        this.ShangQingImg = ShangQingImg;
    }

    public String getShangQingPrice() {
        return ShangQingPrice;
    }

    public void setShangQingPrice(String ShangQingPrice) {
        this.ShangQingPrice = ShangQingPrice;
    }

    public String getTagContent() {
        return TagContent;
    }

    public void setTagContent(String TagContent) {
        this.TagContent = TagContent;
    }

    public String getTagNeed() {
        return TagNeed;
    }

    public void setTagNeed(String TagNeed) {
        this.TagNeed = TagNeed;
    }

    public String getZiYuanContent() {
        return ZiYuanContent;
    }

    public void setZiYuanContent(String ZiYuanContent) {
        this.ZiYuanContent = ZiYuanContent;
    }

    public String getZiYuanXuQiu() {
        return ZiYuanXuQiu;
    }

    public void setZiYuanXuQiu(String ZiYuanXuQiu) {
        this.ZiYuanXuQiu = ZiYuanXuQiu;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this bean; null is
     * returned when no list was set.
     */
    public ArrayList<DynamicHotTag> getProductHotTagList() {
        return ProductHotTagList;
    }

    public void setProductHotTagList(ArrayList<DynamicHotTag> ProductHotTagList) {
        this.ProductHotTagList = ProductHotTagList;
    }

    public String getShangQingDianZanCount() {
        return ShangQingDianZanCount;
    }

    public void setShangQingDianZanCount(String ShangQingDianZanCount) {
        this.ShangQingDianZanCount = ShangQingDianZanCount;
    }

    public ArrayList<DongTanEventUtl_ShangQing_DianZan> getShangQingDianZanList() {
        return ShangQingDianZanList;
    }

    public void setShangQingDianZanList(ArrayList<DongTanEventUtl_ShangQing_DianZan> ShangQingDianZanList) {
        this.ShangQingDianZanList = ShangQingDianZanList;
    }

    public String getShangqingKuoSanCount() {
        return ShangqingKuoSanCount;
    }

    public void setShangqingKuoSanCount(String ShangqingKuoSanCount) {
        this.ShangqingKuoSanCount = ShangqingKuoSanCount;
    }

    public ArrayList<DongtanEventUtil_ShangQing_kuoSan> getShangQingKuoSanList() {
        return ShangQingKuoSanList;
    }

    public void setShangQingKuoSanList(ArrayList<DongtanEventUtil_ShangQing_kuoSan> ShangQingKuoSanList) {
        this.ShangQingKuoSanList = ShangQingKuoSanList;
    }

    public String getShangQingXunJiaCount() {
        return ShangQingXunJiaCount;
    }

    public void setShangQingXunJiaCount(String ShangQingXunJiaCount) {
        this.ShangQingXunJiaCount = ShangQingXunJiaCount;
    }

    public ArrayList<DongTanEventUtil_ShangQing_Xunjia> getShangQingXunJiaList() {
        return ShangQingXunJiaList;
    }

    public void setShangQingXunJiaList(ArrayList<DongTanEventUtil_ShangQing_Xunjia> ShangQingXunJiaList) {
        this.ShangQingXunJiaList = ShangQingXunJiaList;
    }

    public String getXiangPianQiangDianZanCount() {
        return XiangPianQiangDianZanCount;
    }

    public void setXiangPianQiangDianZanCount(String XiangPianQiangDianZanCount) {
        this.XiangPianQiangDianZanCount = XiangPianQiangDianZanCount;
    }

    public ArrayList<DongTanEventUtil_DianZan> getXiangPianZanList() {
        return XiangPianZanList;
    }

    public void setXiangPianZanList(ArrayList<DongTanEventUtil_DianZan> XiangPianZanList) {
        this.XiangPianZanList = XiangPianZanList;
    }

    public String getXiangpianqiangkuoSanCount() {
        return XiangpianqiangkuoSanCount;
    }

    public void setXiangpianqiangkuoSanCount(String XiangpianqiangkuoSanCount) {
        this.XiangpianqiangkuoSanCount = XiangpianqiangkuoSanCount;
    }

    public ArrayList<DongtanEventUtil_XiangPianQiang_KuoSan> getXiangPianQiangKuoSanList() {
        return XiangPianQiangKuoSanList;
    }

    public void setXiangPianQiangKuoSanList(ArrayList<DongtanEventUtil_XiangPianQiang_KuoSan> XiangPianQiangKuoSanList) {
        this.XiangPianQiangKuoSanList = XiangPianQiangKuoSanList;
    }

    public String getXiangPianQiangPingLunCount() {
        return XiangPianQiangPingLunCount;
    }

    public void setXiangPianQiangPingLunCount(String XiangPianQiangPingLunCount) {
        this.XiangPianQiangPingLunCount = XiangPianQiangPingLunCount;
    }

    public ArrayList<DongTanEventUtil_PingLun> getXiangPianPingLunList() {
        return XiangPianPingLunList;
    }

    public void setXiangPianPingLunList(ArrayList<DongTanEventUtil_PingLun> XiangPianPingLunList) {
        this.XiangPianPingLunList = XiangPianPingLunList;
    }

    public String getResourcePraiseCount() {
        return ResourcePraiseCount;
    }

    public void setResourcePraiseCount(String ResourcePraiseCount) {
        this.ResourcePraiseCount = ResourcePraiseCount;
    }

    public ArrayList<DongTanEventUtil_Resource_DianZan> getResourceDianZanList() {
        return ResourceDianZanList;
    }

    public void setResourceDianZanList(ArrayList<DongTanEventUtil_Resource_DianZan> ResourceDianZanList) {
        this.ResourceDianZanList = ResourceDianZanList;
    }

    public String getResourceKuoSanCount() {
        return ResourceKuoSanCount;
    }

    public void setResourceKuoSanCount(String ResourceKuoSanCount) {
        this.ResourceKuoSanCount = ResourceKuoSanCount;
    }

    public ArrayList<DongTanEventUtil_Resource_KuoSan> getResourceKuoSanList() {
        return ResourceKuoSanList;
    }

    public void setResourceKuoSanList(ArrayList<DongTanEventUtil_Resource_KuoSan> ResourceKuoSanList) {
        this.ResourceKuoSanList = ResourceKuoSanList;
    }

    public String getResourcePingLunCount() {
        return ResourcePingLunCount;
    }

    public void setResourcePingLunCount(String ResourcePingLunCount) {
        this.ResourcePingLunCount = ResourcePingLunCount;
    }

    /**
     * The last pair of the resource group; like the others, it keeps the list reference it
     * receives.
     */
    public ArrayList<DongTanEventUtil_Resource_PingLun> getResourcePingLunList() {
        return ResourcePingLunList;
    }

    public void setResourcePingLunList(ArrayList<DongTanEventUtil_Resource_PingLun> ResourcePingLunList) {
        this.ResourcePingLunList = ResourcePingLunList;
    }
}
