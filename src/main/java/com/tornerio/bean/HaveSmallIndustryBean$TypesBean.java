package com.tornerio.bean;

import java.util.List;

/**
 * Field names are lower-case here, unlike the capitalised fields of the other TypesBean classes.
 */
public class HaveSmallIndustryBean$TypesBean {
    /**
     * Each list is null when absent from the payload.
     */
    private List<HaveSmallIndustryBean$TypesBean$BrandBean> brand;
    private List<HaveSmallIndustryBean$TypesBean$ProdmodelBean> prodmodel;
    private List<HaveSmallIndustryBean$TypesBean$SmallIndustryBean> smallIndustry;

    public List<HaveSmallIndustryBean$TypesBean$BrandBean> getBrand() {
        return brand;
    }

    public void setBrand(List<HaveSmallIndustryBean$TypesBean$BrandBean> brand) {
        this.brand = brand;
    }

    public List<HaveSmallIndustryBean$TypesBean$ProdmodelBean> getProdmodel() {
        return prodmodel;
    }

    public void setProdmodel(List<HaveSmallIndustryBean$TypesBean$ProdmodelBean> prodmodel) {
        this.prodmodel = prodmodel;
    }

    public List<HaveSmallIndustryBean$TypesBean$SmallIndustryBean> getSmallIndustry() {
        return smallIndustry;
    }

    public void setSmallIndustry(List<HaveSmallIndustryBean$TypesBean$SmallIndustryBean> smallIndustry) {
        this.smallIndustry = smallIndustry;
    }

}
