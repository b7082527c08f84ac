/*
 * One entry of a three-level industry tree, carrying the ids and names of its big, mid and small
 * levels plus two flags. All values are Strings with no checks, so the flags are compared as text,
 * and an unset value of any field reads null.
 */
package com.tornerio.bean;

import java.io.Serializable;

/**
 * An industry of the product directory at one of its three levels; IsHaveMidIndustry and
 * IsHaveSmallIndustry are "1" when it has sub-industries.
 */
public class ProductIndustry implements Serializable {

    /**
     * Each level has its own id and name pair. The class does not check that a pair is complete or
     * that the levels agree with each other.
     */
    private String BigIndustryId;
    private String BigIndustryName;
    private String MidIndustryId;
    private String MidIndustryName;
    private String SmallIndustryId;
    private String SmallIndustryName;
    /**
     * These flags are Strings, not booleans, and they are null until set. A comparison such as
     * "1".equals(flag) therefore avoids calling equals on a null field.
     */
    private String IsHaveMidIndustry;
    private String IsHaveSmallIndustry;

    public String getBigIndustryId() {
        return BigIndustryId;
    }

    public void setBigIndustryId(String BigIndustryId) {
        this.BigIndustryId = BigIndustryId;
    }

    public String getBigIndustryName() {
        return BigIndustryName;
    }

    public void setBigIndustryName(String BigIndustryName) {
        this.BigIndustryName = BigIndustryName;
    }

    public String getMidIndustryId() {
        return MidIndustryId;
    }

    public void setMidIndustryId(String MidIndustryId) {
        this.MidIndustryId = MidIndustryId;
    }

    public String getMidIndustryName() {
        return MidIndustryName;
    }

    public void setMidIndustryName(String MidIndustryName) {
        this.MidIndustryName = MidIndustryName;
    }

    public String getSmallIndustryId() {
        return SmallIndustryId;
    }

    public void setSmallIndustryId(String SmallIndustryId) {
        this.SmallIndustryId = SmallIndustryId;
    }

    public String getSmallIndustryName() {
        return SmallIndustryName;
    }

    public void setSmallIndustryName(String SmallIndustryName) {
        this.SmallIndustryName = SmallIndustryName;
    }

    public String getIsHaveMidIndustry() {
        return IsHaveMidIndustry;
    }

    public void setIsHaveMidIndustry(String IsHaveMidIndustry) {
        this.IsHaveMidIndustry = IsHaveMidIndustry;
    }

    public String getIsHaveSmallIndustry() {
        return IsHaveSmallIndustry;
    }

    public void setIsHaveSmallIndustry(String IsHaveSmallIndustry) {
        this.IsHaveSmallIndustry = IsHaveSmallIndustry;
    }
}
