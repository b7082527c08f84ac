package com.tornerio.bean;

/**
 * One product entry. Its int ids differ in type from the String ids in HGProductBean.
 */
public class HGItemProductBean$TypesBean$DataListBean {
    private String brandName;
    private int categoryId;
    private int enterpriseId;
    private int id;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
