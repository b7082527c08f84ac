package com.tornerio.bean.response;

import java.util.List;

public class CompanyBrandResponse$TypesBean {
    /**
     * The list field is lower-case brand, unlike the capitalised fields elsewhere, so its
     * accessors are getBrand and setBrand. It stays null until set.
     */
    private List<CompanyBrandResponse$TypesBean$BrandBean> brand;

    public List<CompanyBrandResponse$TypesBean$BrandBean> getBrand() {
        return brand;
    }

    public void setBrand(List<CompanyBrandResponse$TypesBean$BrandBean> brand) {
        this.brand = brand;
    }

}
