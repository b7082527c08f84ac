package com.tornerio.bean;

/**
 * One industry entry. Total here is a per-entry count.
 */
public class IndestryBean$TypesBean$DataListBean {
    private String CatogeryImg;
    private int Id;
    private String IndustryName;
    private int Total;

    public String getCatogeryImg() {
        return CatogeryImg;
    }

    public void setCatogeryImg(String CatogeryImg) {
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getIndustryName() {
        return IndustryName;
    }

    public void setIndustryName(String IndustryName) {
        this.IndustryName = IndustryName;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }
}
