/*
 * Holds one order-search reply with the same top-level status fields as OrderListResphone and the
 * same layout, where Types wraps a list of rows, but with its own slimmer row class. Unlike the
 * other order beans, neither the outer class nor its nested classes implement Serializable.
 * Passing an instance to ObjectOutputStream therefore throws NotSerializableException. Fields
 * start at zero, false or null and are filled through the setters.
 */
package com.tornerio.bean;

import java.util.List;

/**
 * 订单搜索
 */
public class OrderSearchListResphone {

    /**
     * Unset primitive fields read 0 or false, which looks the same as a real zero.
     */
    private int Content;
    private Object Message;
    private String ReturnCode;
    private int Total;

    /**
     * Types is null until setTypes runs, so check it before calling getOrderList.
     */
    private OrderSearchListResphone.TypesEntity Types;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Rows is a wildcard list: elements read as Object, and only null can be added.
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

    public void setTypes(OrderSearchListResphone.TypesEntity Types) {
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

    public OrderSearchListResphone.TypesEntity getTypes() {
        return Types;
    }

    /**
     * java.beans introspection reads this getter as the property isReturnArray.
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
     * This is a separate class from OrderListResphone.TypesEntity even though both expose
     * getOrderList. A list of one row type cannot be assigned to the other without copying field
     * by field.
     */
    public static class TypesEntity {
        private List<OrderSearchListResphone.TypesEntity.OrderListEntity> OrderList;

        public void setOrderList(List<OrderSearchListResphone.TypesEntity.OrderListEntity> OrderList) {
            this.OrderList = OrderList;
        }

        /**
         * Returns the stored list reference, not a copy.
         */
        public List<OrderSearchListResphone.TypesEntity.OrderListEntity> getOrderList() {
            return OrderList;
        }

        /**
         * One search-result row. It carries productName but has no amounts or customer ids, unlike
         * OrderListResphone.TypesEntity.OrderListEntity.
         */
        public static class OrderListEntity {

            private String OrderId;
            private int OrderStatus;
            private String OrderTime;
            /**
             * RN is kept as given and is neither checked nor used for ordering here.
             */
            private int RN;
            /**
             * productImages is a single String, and productName is likewise one String per row.
             */
            private String productImages;
            private String productName;
            private String userName;

            public void setOrderId(String OrderId) {
                this.OrderId = OrderId;
            }

            public void setOrderStatus(int OrderStatus) {
                this.OrderStatus = OrderStatus;
            }

            public void setOrderTime(String OrderTime) {
                this.OrderTime = OrderTime;
            }

            public void setRN(int RN) {
                this.RN = RN;
            }

            public void setProductImages(String productImages) {
                this.productImages = productImages;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getOrderId() {
                return OrderId;
            }

            public int getOrderStatus() {
                return OrderStatus;
            }

            public String getOrderTime() {
                return OrderTime;
            }

            public int getRN() {
                return RN;
            }

            public String getProductImages() {
                return productImages;
            }

            public String getProductName() {
                return productName;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
