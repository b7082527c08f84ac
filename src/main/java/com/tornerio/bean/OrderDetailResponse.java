/*
 * Holds one order-detail reply as a tree of mutable beans. The top level carries the status
 * fields, and Types holds two lists: OrderInfoEntity headers and OrderDetailsEntity line items. No
 * constructor is declared, so every object starts with zeros, false and nulls, and the setters
 * must fill it before the getters return anything useful. All four classes implement Serializable,
 * so the whole tree can go through Java serialization as long as the list objects placed in it are
 * serializable too. To read order data, a caller first reaches Types and then walks its two lists;
 * nothing here checks or links the values.
 */
package com.tornerio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情列表
 */
public class OrderDetailResponse  implements Serializable{

    /**
     * Content, Total and the boolean fields are primitives that default to 0 or false. A reply
     * that never set them therefore reads the same as one that set them to zero or false.
     */
    private int Content;
    /**
     * Message is typed Object, so a caller must check its runtime type before using it as text.
     */
    private Object Message;
    /**
     * ReturnCode is kept as a String and is never parsed here, so compare it as text.
     */
    private String ReturnCode;
    /**
     * Total is stored on its own, and nothing keeps it equal to a list size such as
     * getTypes().getOrderDetails().size().
     */
    private int Total;

    /**
     * Types is null until setTypes runs, so getTypes().getOrderInfo() throws NullPointerException
     * on an unfilled response.
     */
    private OrderDetailResponse.TypesEntity Types;
    private boolean IsReturnArray;
    /**
     * IsSuccess is only stored; nothing in this class derives it from ReturnCode or keeps the two
     * in step.
     */
    private boolean IsSuccess;
    /**
     * Rows is a wildcard list: its elements come out as Object, and through this type only null
     * can be added.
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

    public void setTypes(OrderDetailResponse.TypesEntity Types) {
        this.Types = Types;
    }

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    /**
     * The list reference itself is stored, so later changes the caller makes to that list show
     * through getRows.
     */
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

    public OrderDetailResponse.TypesEntity getTypes() {
        return Types;
    }

    /**
     * Because the getter is named isIsReturnArray, java.beans introspection reports the property
     * as isReturnArray. A tool that maps by property name sees that name, not the field name
     * IsReturnArray.
     */
    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    /**
     * Introspection reads this getter as the property isSuccess, matching setIsSuccess.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public List<?> getRows() {
        return Rows;
    }

    /**
     * Groups the header list and the item list. They are set and read separately, so either may be
     * null or empty, and their sizes can differ. No field in OrderDetailsEntity ties a line item
     * back to an OrderID.
     */
    public static class TypesEntity implements Serializable {
        /**
         * OrderDetails stays null until setOrderDetails runs, so check it before iterating.
         */
        private List<OrderDetailResponse.TypesEntity.OrderDetailsEntity> OrderDetails;
        private List<OrderDetailResponse.TypesEntity.OrderInfoEntity> OrderInfo;

        /**
         * Stores the given list reference, not a copy.
         */
        public void setOrderDetails(List<OrderDetailResponse.TypesEntity.OrderDetailsEntity> OrderDetails) {
            this.OrderDetails = OrderDetails;
        }

        public void setOrderInfo(List<OrderDetailResponse.TypesEntity.OrderInfoEntity> OrderInfo) {
            this.OrderInfo = OrderInfo;
        }

        /**
         * Returns the stored list itself, so adding to or removing from it changes this bean.
         */
        public List<OrderDetailResponse.TypesEntity.OrderDetailsEntity> getOrderDetails() {
            return OrderDetails;
        }

        public List<OrderDetailResponse.TypesEntity.OrderInfoEntity> getOrderInfo() {
            return OrderInfo;
        }

        /**
         * Header data for one order. Amounts here are doubles, while the list bean
         * OrderListResphone.TypesEntity.OrderListEntity holds Freight and OrderPriceAll as ints. A value
         * read from one bean should not be copied into the other without conversion.
         */
        public static class OrderInfoEntity implements Serializable {

            private String buyMessage;
            private Object buyReason;
            /**
             * CloseTime, DeliverTime, OverTime, ReceiptTime, RefundTime and WeiQuanTime are typed
             * Object and accept any value. OrderTime and PaymentTime, by contrast, are Strings, so
             * read the Object-typed times with a type check.
             */
            private Object CloseTime;
            /**
             * conponsValue, Freight, OrderPriceAll and priceAll are doubles, so sums of them carry
             * binary rounding error. Nothing here enforces any relation among them, such as a
             * total equal to price plus freight.
             */
            private double conponsValue;
            private Object DeliverTime;
            private String distributionMode;
            private double Freight;
            private String InvoiceTo;
            /**
             * IsInvoice is an int, not a boolean, and this class attaches no meaning to its
             * values.
             */
            private int IsInvoice;
            private Object LogisticsCompany;
            private Object LogisticsNO;
            /**
             * OrderID is a String, and the list beans spell the same name OrderId, so matching by
             * name needs care with case.
             */
            private String OrderID;
            private double OrderPriceAll;
            private String OrderTime;
            /**
             * The field and its accessors spell Orderstatus with a lowercase s, unlike OrderStatus
             * in the list beans.
             */
            private int Orderstatus;
            private Object OverTime;
            /**
             * payType is an int while PayWayBean stores PayType as a String; no conversion between
             * the two exists here.
             */
            private int payType;
            private String PaymentTime;
            private String phone;
            private double priceAll;
            private Object ReceiptTime;
            private Object RefundTime;
            private Object Result;
            private Object sellReason;
            private String StoreName;
            private String userAddr;
            private String userName;
            private Object WeiQuanTime;

            public String getBuyMessage() {
                return buyMessage;
            }

            public Object getBuyReason() {
                return buyReason;
            }

            public Object getCloseTime() {
                return CloseTime;
            }

            public double getConponsValue() {
                return conponsValue;
            }

            public Object getDeliverTime() {
                return DeliverTime;
            }

            public String getDistributionMode() {
                return distributionMode;
            }

            public double getFreight() {
                return Freight;
            }

            public String getInvoiceTo() {
                return InvoiceTo;
            }

            public int getIsInvoice() {
                return IsInvoice;
            }

            public Object getLogisticsCompany() {
                return LogisticsCompany;
            }

            public Object getLogisticsNO() {
                return LogisticsNO;
            }

            public String getOrderID() {
                return OrderID;
            }

            public double getOrderPriceAll() {
                return OrderPriceAll;
            }

            public String getOrderTime() {
                return OrderTime;
            }

            public int getOrderstatus() {
                return Orderstatus;
            }

            public Object getOverTime() {
                return OverTime;
            }

            public int getPayType() {
                return payType;
            }

            public String getPaymentTime() {
                return PaymentTime;
            }

            public String getPhone() {
                return phone;
            }

            public double getPriceAll() {
                return priceAll;
            }

            public Object getReceiptTime() {
                return ReceiptTime;
            }

            public Object getRefundTime() {
                return RefundTime;
            }

            public Object getResult() {
                return Result;
            }

            public Object getSellReason() {
                return sellReason;
            }

            public String getStoreName() {
                return StoreName;
            }

            public String getUserAddr() {
                return userAddr;
            }

            public String getUserName() {
                return userName;
            }

            public Object getWeiQuanTime() {
                return WeiQuanTime;
            }

            public void setBuyMessage(String buyMessage) {
                this.buyMessage = buyMessage;
            }

            public void setBuyReason(Object buyReason) {
                this.buyReason = buyReason;
            }

            public void setCloseTime(Object CloseTime) {
                this.CloseTime = CloseTime;
            }

            public void setConponsValue(double conponsValue) {
                this.conponsValue = conponsValue;
            }

            public void setDeliverTime(Object DeliverTime) {
                this.DeliverTime = DeliverTime;
            }

            public void setDistributionMode(String distributionMode) {
                this.distributionMode = distributionMode;
            }

            public void setFreight(double Freight) {
                this.Freight = Freight;
            }

            public void setInvoiceTo(String InvoiceTo) {
                this.InvoiceTo = InvoiceTo;
            }

            public void setIsInvoice(int IsInvoice) {
                this.IsInvoice = IsInvoice;
            }

            public void setLogisticsCompany(Object LogisticsCompany) {
                this.LogisticsCompany = LogisticsCompany;
            }

            public void setLogisticsNO(Object LogisticsNO) {
                this.LogisticsNO = LogisticsNO;
            }

            public void setOrderID(String OrderID) {
                this.OrderID = OrderID;
            }

            public void setOrderPriceAll(double OrderPriceAll) {
                this.OrderPriceAll = OrderPriceAll;
            }

            public void setOrderTime(String OrderTime) {
                this.OrderTime = OrderTime;
            }

            public void setOrderstatus(int Orderstatus) {
                this.Orderstatus = Orderstatus;
            }

            public void setOverTime(Object OverTime) {
                this.OverTime = OverTime;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public void setPaymentTime(String PaymentTime) {
                this.PaymentTime = PaymentTime;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setPriceAll(double priceAll) {
                this.priceAll = priceAll;
            }

            public void setReceiptTime(Object ReceiptTime) {
                this.ReceiptTime = ReceiptTime;
            }

            public void setRefundTime(Object RefundTime) {
                this.RefundTime = RefundTime;
            }

            public void setResult(Object Result) {
                this.Result = Result;
            }

            public void setSellReason(Object sellReason) {
                this.sellReason = sellReason;
            }

            public void setStoreName(String StoreName) {
                this.StoreName = StoreName;
            }

            public void setUserAddr(String userAddr) {
                this.userAddr = userAddr;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setWeiQuanTime(Object WeiQuanTime) {
                this.WeiQuanTime = WeiQuanTime;
            }
        }

        /**
         * One line item. A line total is left to the caller: num 3 times price 0.1 in double
         * arithmetic gives 0.30000000000000004, so round before display.
         */
        public static class OrderDetailsEntity implements Serializable {

            private int num;
            private double price;
            /**
             * ProductID and ShangQingID are ints and appear under the same names in
             * PersonCommonFriend's ShangQingsEntity.
             */
            private int ProductID;
            /**
             * productImage is a single String, while the list beans hold productImages.
             */
            private String productImage;
            private String productName;
            private String productSpec;
            private int ShangQingID;

            public void setNum(int num) {
                this.num = num;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setProductID(int ProductID) {
                this.ProductID = ProductID;
            }

            public void setProductImage(String productImage) {
                this.productImage = productImage;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProductSpec(String productSpec) {
                this.productSpec = productSpec;
            }

            public void setShangQingID(int ShangQingID) {
                this.ShangQingID = ShangQingID;
            }

            public int getNum() {
                return num;
            }

            public double getPrice() {
                return price;
            }

            public int getProductID() {
                return ProductID;
            }

            public String getProductImage() {
                return productImage;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductSpec() {
                return productSpec;
            }

            public int getShangQingID() {
                return ShangQingID;
            }
        }
    }
}
