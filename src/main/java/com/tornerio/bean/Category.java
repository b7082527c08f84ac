/*
 * Data holder for one industry category: its id, its level, the id of its parent category and its
 * name. Categories form a tree through ParentId. There are only getters and setters; nothing here
 * enforces that a parent exists.
 */
package com.tornerio.bean;

/**
 * One industry category of the category list reply; CategoryManager saves them into sole_category.
 */
public class Category {

    /**
     * The category's own id, which other rows name as their ParentId.
     */
    private int IndustryId;
    private int IndustryLevel;
    private int ParentId;
    private String IndustryName;

    public int getIndustryId() {
        return IndustryId;
    }

    public void setIndustryId(int IndustryId) {
        this.IndustryId = IndustryId;
    }

    public int getIndustryLevel() {
        return IndustryLevel;
    }

    public void setIndustryLevel(int IndustryLevel) {
        this.IndustryLevel = IndustryLevel;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int ParentId) {
        this.ParentId = ParentId;
    }

    public String getIndustryName() {
        return IndustryName;
    }

    public void setIndustryName(String IndustryName) {
        this.IndustryName = IndustryName;
    }
}
