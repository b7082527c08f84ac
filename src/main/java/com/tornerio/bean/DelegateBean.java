/*
 * Holds a success flag and, nested through TypesBean, a list of order entries, each with ids,
 * names, a quantity, a price range, an area, a creation time and a status. A caller walks
 * getTypes().getDataList() to reach the entries. Both levels hold plain references, so Types or
 * DataList stays null until set.
 */
package com.tornerio.bean;

import java.util.List;

/**
 * The user's entrusted purchase orders.
 */
public class DelegateBean {

    /**
     * False unless set; it is independent of whether Types or its list is filled.
     */
    private boolean IsSuccess;
    private TypesBean Types;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public TypesBean getTypes() {
        return Types;
    }

    public void setTypes(TypesBean Types) {
        this.Types = Types;
    }

    public static class TypesBean {

        private List<DataListBean> DataList;

        /**
         * Returns the stored list itself, so changes made through it show in this bean.
         */
        public List<DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<DataListBean> DataList) {
            this.DataList = DataList;
        }

        /**
         * One entrusted order; datatype is the id of its industry.
         */
        public static class DataListBean {

            /**
             * The int fields default to 0 when never set, so an id of 0 cannot be told apart from
             * a missing one.
             */
            private int id;
            private int datatype;
            private String materialName;
            private String productName;
            private String brandName;
            private String enterpriseName;
            /**
             * A count stored as int; nothing checks it against zero or negative values.
             */
            private int number;
            /**
             * priceMax and priceMin are independent doubles, and nothing keeps priceMin at or
             * below priceMax. Both read as 0.0 when unset, so a range of 0.0 to 0.0 may mean that
             * no price was given.
             */
            private double priceMax;
            private double priceMin;
            private String areaAddress;
            /**
             * createTime and status are plain text, so any ordering by time or check of status
             * must parse or compare the strings.
             */
            private String createTime;
            private String status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getDatatype() {
                return datatype;
            }

            public void setDatatype(int datatype) {
                this.datatype = datatype;
            }

            public String getMaterialName() {
                return materialName;
            }

            public void setMaterialName(String materialName) {
                this.materialName = materialName;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public double getPriceMax() {
                return priceMax;
            }

            public void setPriceMax(double priceMax) {
                this.priceMax = priceMax;
            }

            public double getPriceMin() {
                return priceMin;
            }

            public void setPriceMin(double priceMin) {
                this.priceMin = priceMin;
            }

            public String getAreaAddress() {
                return areaAddress;
            }

            public void setAreaAddress(String areaAddress) {
                this.areaAddress = areaAddress;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
