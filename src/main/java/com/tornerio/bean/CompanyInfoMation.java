/*
 * Holds a company profile as eight String fields with plain accessors; every value is stored and
 * returned unchanged and reads null until set.
 */
package com.tornerio.bean;

/**
 * The profile of a company: name, type, address, description and main products.
 */
public class CompanyInfoMation {

    /**
     * No field is required, so a profile with only CompanyName set is valid for this class.
     */
    private String CompanyName;
    private String CompanyType;
    private String CompanyAddress;
    private String CompanyDesc;
    /**
     * CreateTime is text, so ordering profiles by it needs parsing; the class does not check its
     * format.
     */
    private String CreateTime;
    /**
     * Up to three main products are kept in separate fields rather than a list, so a fourth cannot
     * be stored and readers must check each of the three for null.
     */
    private String MainProduct;
    private String MainProduct2;
    private String MainProduct3;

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
}
