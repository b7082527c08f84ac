package com.tornerio.bean;

/**
 * One brand name entry.
 */
public class HaveSmallIndustryBean$TypesBean$BrandBean {
    private String Brand;

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String Brand) {
        this.Brand = Brand;
    }
}
