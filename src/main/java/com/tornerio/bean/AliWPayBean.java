/*
 * Data holder for the orders of one payment. It holds a list of DataBean rows, and each row
 * carries an order id, the id of the main order it belongs to, a product name and a total price.
 * There are only getters and setters; nothing is computed or checked, and the list stays null
 * until it is set.
 */
package com.tornerio.bean;

import java.util.List;

/**
 * The orders of one payment: each order's id, the main order it belongs to, the product and the
 * total price.
 */
public class AliWPayBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String OrderID;
        private String MainOrderID;
        private String ProductName;
        /**
         * A double, so the total is a binary floating-point value and not an exact decimal amount.
         */
        private double PriceAll;

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String OrderID) {
            this.OrderID = OrderID;
        }

        public String getMainOrderID() {
            return MainOrderID;
        }

        public void setMainOrderID(String MainOrderID) {
            this.MainOrderID = MainOrderID;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public double getPriceAll() {
            return PriceAll;
        }

        public void setPriceAll(double PriceAll) {
            this.PriceAll = PriceAll;
        }
    }
}
