/*
 * Holds one order-list reply with the same top-level status fields as OrderDetailResponse, where
 * Types wraps a single list of OrderListEntity rows. No constructor is declared, so fields start
 * as zero, false or null until the setters run, and the getters hand back the stored references.
 * The outer class, TypesEntity and OrderListEntity all implement Serializable.
 */
package com.tornerio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListResphone implements Serializable {

    /**
     * As primitives, Content, Total and the flags read 0 or false when never set, which looks the
     * same as a real zero.
     */
    private int Content;
    private Object Message;
    private String ReturnCode;
    /**
     * Total is set separately from OrderList, so it can differ from
     * getTypes().getOrderList().size().
     */
    private int Total;

    /**
     * Types is null until setTypes runs, and getTypes().getOrderList() then throws
     * NullPointerException.
     */
    private OrderListResphone.TypesEntity Types;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Rows is a wildcard list: elements read as Object, and only null can be added through this
     * type.
     */
    private List<?> Rows;

    public void setContent(int Content) {
        this.Content = Content;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public void setReturnCode(String ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public void setTypes(OrderListResphone.TypesEntity Types) {
        this.Types = Types;
    }

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    public int getContent() {
        return Content;
    }

    public Object getMessage() {
        return Message;
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public int getTotal() {
        return Total;
    }

    public OrderListResphone.TypesEntity getTypes() {
        return Types;
    }

    /**
     * The isIs prefix makes java.beans introspection name this property isReturnArray.
     */
    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public List<?> getRows() {
        return Rows;
    }

    /**
     * Holds only OrderList. Both a null Types and a null OrderList are possible, so a caller
     * checks each level.
     */
    public static class TypesEntity implements Serializable {
        private List<OrderListResphone.TypesEntity.OrderListEntity> OrderList;

        public void setOrderList(List<OrderListResphone.TypesEntity.OrderListEntity> OrderList) {
            this.OrderList = OrderList;
        }

        /**
         * Returns the stored list reference, so changes made through it alter this bean.
         */
        public List<OrderListResphone.TypesEntity.OrderListEntity> getOrderList() {
            return OrderList;
        }

        /**
         * One row of the order list. Its amounts are ints, unlike the double amounts in
         * OrderDetailResponse.TypesEntity.OrderInfoEntity.
         */
        public static class OrderListEntity implements Serializable {

            private String CompanyName;
            /**
             * Freight and OrderPriceAll are ints here, so any fractional part is lost once a value
             * is stored.
             */
            private int Freight;
            private String OrderId;
            private Object OrderOrigin;
            private int OrderPriceAll;
            private int OrderStatus;
            private String OrderTime;
            /**
             * OrderUserCustomerId and UserCustomerId are held apart, and nothing here compares
             * them.
             */
            private int OrderUserCustomerId;
            /**
             * RN is stored as given; nothing here sorts rows by it or checks that values are
             * distinct.
             */
            private int RN;
            private int UserCustomerId;
            /**
             * productImages is one String, not a list; if it names several images, splitting them
             * is left to the caller.
             */
            private String productImages;
            private String userName;

            public void setCompanyName(String CompanyName) {
                this.CompanyName = CompanyName;
            }

            public void setFreight(int Freight) {
                this.Freight = Freight;
            }

            public void setOrderId(String OrderId) {
                this.OrderId = OrderId;
            }

            public void setOrderOrigin(Object OrderOrigin) {
                this.OrderOrigin = OrderOrigin;
            }

            public void setOrderPriceAll(int OrderPriceAll) {
                this.OrderPriceAll = OrderPriceAll;
            }

            public void setOrderStatus(int OrderStatus) {
                this.OrderStatus = OrderStatus;
            }

            public void setOrderTime(String OrderTime) {
                this.OrderTime = OrderTime;
            }

            public void setOrderUserCustomerId(int OrderUserCustomerId) {
                this.OrderUserCustomerId = OrderUserCustomerId;
            }

            public void setRN(int RN) {
                this.RN = RN;
            }

            public void setUserCustomerId(int UserCustomerId) {
                this.UserCustomerId = UserCustomerId;
            }

            public void setProductImages(String productImages) {
                this.productImages = productImages;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getCompanyName() {
                return CompanyName;
            }

            public int getFreight() {
                return Freight;
            }

            public String getOrderId() {
                return OrderId;
            }

            public Object getOrderOrigin() {
                return OrderOrigin;
            }

            public int getOrderPriceAll() {
                return OrderPriceAll;
            }

            public int getOrderStatus() {
                return OrderStatus;
            }

            public String getOrderTime() {
                return OrderTime;
            }

            public int getOrderUserCustomerId() {
                return OrderUserCustomerId;
            }

            public int getRN() {
                return RN;
            }

            public int getUserCustomerId() {
                return UserCustomerId;
            }

            public String getProductImages() {
                return productImages;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
