package com.tornerio.bean;

/**
 * One product-model string entry.
 */
public class HaveSmallIndustryBean$TypesBean$ProdmodelBean {
    private String ProductModel;

    public String getProductModel() {
        return ProductModel;
    }

    public void setProductModel(String ProductModel) {
        this.ProductModel = ProductModel;
    }
}
