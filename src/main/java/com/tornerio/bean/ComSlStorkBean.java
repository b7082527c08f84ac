/*
 * Data holder for the stock list of the plastics market. Under Types sits a list of DataListBean
 * rows. Each row describes one stock offer: its material, brand and manufacturer names, price,
 * quantity, currency code, address, area name and creation time. Nothing is computed or checked,
 * and Types or DataList stays null until it is set.
 */
package com.tornerio.bean;

import java.util.List;

/**
 * Stock list of the plastics market.
 */
public class ComSlStorkBean {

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

        public static class DataListBean {

            /**
             * The stock entry's id.
             */
            private int id;
            private String materialName;
            private String brandName;
            private String enterpriseName;
            /**
             * A double, so the price is a binary floating-point value and not an exact decimal
             * amount.
             */
            private double price;
            /**
             * The quantity on offer, held as a whole number.
             */
            private int number;
            /**
             * Held as an int code and not as a currency name.
             */
            private int currency;
            private String address;
            private String areaName;
            /**
             * Kept as the text given and not parsed into a date, so any formatting or sorting by
             * time has to parse it first.
             */
            private String createTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMaterialName() {
                return materialName;
            }

            public void setMaterialName(String materialName) {
                this.materialName = materialName;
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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public int getCurrency() {
                return currency;
            }

            public void setCurrency(int currency) {
                this.currency = currency;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
