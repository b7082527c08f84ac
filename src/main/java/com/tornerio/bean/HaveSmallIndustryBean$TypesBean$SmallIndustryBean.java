package com.tornerio.bean;

/**
 * One sub-industry entry with its id and name.
 */
public class HaveSmallIndustryBean$TypesBean$SmallIndustryBean {
    private int SmallIndustryId;
    private String SmallIndustryName;

    public int getSmallIndustryId() {
        return SmallIndustryId;
    }

    public void setSmallIndustryId(int SmallIndustryId) {
        this.SmallIndustryId = SmallIndustryId;
    }

    public String getSmallIndustryName() {
        return SmallIndustryName;
    }

    public void setSmallIndustryName(String SmallIndustryName) {
        this.SmallIndustryName = SmallIndustryName;
    }
}
