/*
 * Holds one class with its id and name and a list of sub-entries that carry only an id and a name
 * of their own. The nesting is one level deep, since DataListBean has no list.
 */
package com.tornerio.bean;

import java.util.List;

/**
 * A product class of the electronics market with its sub-classes.
 */
public class DianZiClassBean {

    /**
     * An int, so it reads 0 when never set.
     */
    private int CategoryID;
    private String CategoryName;
    private List<DataListBean> DataList;

    public int getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(int CategoryID) {
        this.CategoryID = CategoryID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    /**
     * Returns the stored list reference, or null when none was set, so callers iterating it need a
     * null check.
     */
    public List<DataListBean> getDataList() {
        return DataList;
    }

    public void setDataList(List<DataListBean> DataList) {
        this.DataList = DataList;
    }

    public static class DataListBean {

        private int CategoryID;
        private String CategoryName;

        public int getCategoryID() {
            return CategoryID;
        }

        public void setCategoryID(int CategoryID) {
            this.CategoryID = CategoryID;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String CategoryName) {
            this.CategoryName = CategoryName;
        }
    }
}
