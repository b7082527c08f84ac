/*
 * Wraps the electronics-market category reply: Types holds DataList, and each entry carries a
 * numeric id, a name and an image url. Getters hand back the stored list itself, not a copy.
 */
package com.tornerio.bean;

import java.util.List;

/**
 * The categories of the electronics market.
 */
public class ElectronicsBean {

    private TypesBean Types;

    public TypesBean getTypes() {
        return Types;
    }

    public void setTypes(TypesBean Types) {
        this.Types = Types;
    }

    public static class TypesBean {

        private List<DataListBean> DataList;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<DataListBean> DataList) {
            this.DataList = DataList;
        }

        /**
         * One category entry; all three values are kept as set, with no checks.
         */
        public static class DataListBean {

            /**
             * An int, unlike the String ids elsewhere in this package, so an unset id reads as 0
             * rather than null.
             */
            private int CategoryID;
            private String CategoryName;
            private String CategoryImg;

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

            public String getCategoryImg() {
                return CategoryImg;
            }

            public void setCategoryImg(String CategoryImg) {
                this.CategoryImg = CategoryImg;
            }
        }
    }
}
