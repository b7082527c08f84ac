/*
 * Holds one record of eighteen private String fields, with a plain getter and setter for each.
 * Nothing is computed, validated or converted, and every field is null until its setter runs.
 */
package com.tornerio.bean;

public class MyPurchaseDetailUtil {
    /**
     * AccountID is a String here but an int in MyPurchaseBaojiaBean.DataListBean and
     * OfflineMarketBean, so joining records across these classes needs a conversion.
     */
    private String         AccountID;
    /**
     * Counts are held as text. Adding or comparing them as numbers needs parsing first, since
     * string comparison ranks "10" before "9".
     */
    private String         BaoJiaCount;
    private String         Brand;
    private String         CaiGouAddress;
    private String         CaiGouCount;
    private String         CaiGouInfo;
    /**
     * Start and end times are plain strings; nothing checks that CaiGouJieSuTime comes after
     * CaiGouStartTime.
     */
    private String         CaiGouJieSuTime;
    private String         CaiGouStartTime;
    private String         GongYingCount;
    private String         HeadImg;
    /**
     * IsJieSu is a String rather than a boolean, so a caller must compare it against the expected
     * text instead of testing it directly.
     */
    private String         IsJieSu;
    private String         JingDu;
    private String         Model;
    private String         ProductKey;
    private String         UserCustomerId;
    /**
     * JingDu and WeiDu are text, as in MyPurchaseBaojiaUtil, so numeric use needs parsing, and
     * parsing throws on null.
     */
    private String         WeiDu;
    private String         WoYaoBaoJiaID;
    private String         WoYaoCaiGouID;


    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public String getBaoJiaCount() {
        return BaoJiaCount;
    }

    public void setBaoJiaCount(String baoJiaCount) {
        BaoJiaCount = baoJiaCount;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getCaiGouAddress() {
        return CaiGouAddress;
    }

    public void setCaiGouAddress(String caiGouAddress) {
        CaiGouAddress = caiGouAddress;
    }

    public String getCaiGouCount() {
        return CaiGouCount;
    }

    public void setCaiGouCount(String caiGouCount) {
        CaiGouCount = caiGouCount;
    }

    public String getCaiGouInfo() {
        return CaiGouInfo;
    }

    public void setCaiGouInfo(String caiGouInfo) {
        CaiGouInfo = caiGouInfo;
    }

    public String getCaiGouJieSuTime() {
        return CaiGouJieSuTime;
    }

    public void setCaiGouJieSuTime(String caiGouJieSuTime) {
        CaiGouJieSuTime = caiGouJieSuTime;
    }

    public String getCaiGouStartTime() {
        return CaiGouStartTime;
    }

    public void setCaiGouStartTime(String caiGouStartTime) {
        CaiGouStartTime = caiGouStartTime;
    }

    public String getGongYingCount() {
        return GongYingCount;
    }

    public void setGongYingCount(String gongYingCount) {
        GongYingCount = gongYingCount;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public String getIsJieSu() {
        return IsJieSu;
    }

    public void setIsJieSu(String isJieSu) {
        IsJieSu = isJieSu;
    }

    public String getJingDu() {
        return JingDu;
    }

    public void setJingDu(String jingDu) {
        JingDu = jingDu;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getProductKey() {
        return ProductKey;
    }

    public void setProductKey(String productKey) {
        ProductKey = productKey;
    }

    public String getUserCustomerId() {
        return UserCustomerId;
    }

    public void setUserCustomerId(String userCustomerId) {
        UserCustomerId = userCustomerId;
    }

    public String getWeiDu() {
        return WeiDu;
    }

    public void setWeiDu(String weiDu) {
        WeiDu = weiDu;
    }

    public String getWoYaoBaoJiaID() {
        return WoYaoBaoJiaID;
    }

    public void setWoYaoBaoJiaID(String woYaoBaoJiaID) {
        WoYaoBaoJiaID = woYaoBaoJiaID;
    }

    public String getWoYaoCaiGouID() {
        return WoYaoCaiGouID;
    }

    public void setWoYaoCaiGouID(String woYaoCaiGouID) {
        WoYaoCaiGouID = woYaoCaiGouID;
    }
}
