/*
 * Holds a company profile as seventeen private String fields, each with a plain getter and setter
 * and no checks, so any field may be null or empty. Values such as CreateTime stay raw text, and
 * callers parse or format them. The industry is kept at three levels, each as an id and a name,
 * next to the single Industry field.
 */
package com.tornerio.bean.response;

/**
 * A user's company profile: name, type, address, description, main products and the industry it is
 * filed under.
 */
public class CompanyInfoResponse {

    private String CompanyName;
    private String CompanyType;
    private String CompanyAddress;
    private String CompanyDesc;
    /**
     * Kept as text in whatever form it arrives; nothing here parses or validates it.
     */
    private String CreateTime;
    private String WorkingModel;
    /**
     * The three product slots are separate fields, not a list, so an unused slot is simply left
     * null and readers must check each one.
     */
    private String MainProduct;
    private String MainProduct2;
    private String MainProduct3;
    /**
     * One String; any splitting into several keywords is up to the reader.
     */
    private String ProductKeyWord;
    /**
     * Stored apart from the three level fields below; nothing here keeps it in step with them.
     */
    private String Industry;
    /**
     * Each level pairs an id with a display name, and the two are set independently, so an id and
     * its name can disagree or one can be missing.
     */
    private String UBigIndustryId;
    private String BigIndustryName;
    private String UMidIndustryId;
    private String MidIndustryName;
    /**
     * Unlike the big and mid levels, this level's name field also carries the U prefix, so its
     * accessor is getUSmallIndustryName.
     */
    private String USmallIndustryId;
    private String USmallIndustryName;

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getCompanyType() {
        return CompanyType;
    }

    public void setCompanyType(String CompanyType) {
        this.CompanyType = CompanyType;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public void setCompanyAddress(String CompanyAddress) {
        this.CompanyAddress = CompanyAddress;
    }

    public String getCompanyDesc() {
        return CompanyDesc;
    }

    public void setCompanyDesc(String CompanyDesc) {
        this.CompanyDesc = CompanyDesc;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getWorkingModel() {
        return WorkingModel;
    }

    public void setWorkingModel(String WorkingModel) {
        this.WorkingModel = WorkingModel;
    }

    public String getMainProduct() {
        return MainProduct;
    }

    public void setMainProduct(String MainProduct) {
        this.MainProduct = MainProduct;
    }

    public String getMainProduct2() {
        return MainProduct2;
    }

    public void setMainProduct2(String MainProduct2) {
        this.MainProduct2 = MainProduct2;
    }

    public String getMainProduct3() {
        return MainProduct3;
    }

    public void setMainProduct3(String MainProduct3) {
        this.MainProduct3 = MainProduct3;
    }

    public String getProductKeyWord() {
        return ProductKeyWord;
    }

    public void setProductKeyWord(String ProductKeyWord) {
        this.ProductKeyWord = ProductKeyWord;
    }

    public String getIndustry() {
        return Industry;
    }

    public void setIndustry(String Industry) {
        this.Industry = Industry;
    }

    public String getUBigIndustryId() {
        return UBigIndustryId;
    }

    public void setUBigIndustryId(String UBigIndustryId) {
        this.UBigIndustryId = UBigIndustryId;
    }

    public String getBigIndustryName() {
        return BigIndustryName;
    }

    public void setBigIndustryName(String BigIndustryName) {
        this.BigIndustryName = BigIndustryName;
    }

    public String getUMidIndustryId() {
        return UMidIndustryId;
    }

    public void setUMidIndustryId(String UMidIndustryId) {
        this.UMidIndustryId = UMidIndustryId;
    }

    public String getMidIndustryName() {
        return MidIndustryName;
    }

    public void setMidIndustryName(String MidIndustryName) {
        this.MidIndustryName = MidIndustryName;
    }

    public String getUSmallIndustryId() {
        return USmallIndustryId;
    }

    public void setUSmallIndustryId(String USmallIndustryId) {
        this.USmallIndustryId = USmallIndustryId;
    }

    public String getUSmallIndustryName() {
        return USmallIndustryName;
    }

    public void setUSmallIndustryName(String USmallIndustryName) {
        this.USmallIndustryName = USmallIndustryName;
    }
}
