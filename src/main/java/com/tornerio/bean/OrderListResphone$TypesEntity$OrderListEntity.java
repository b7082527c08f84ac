package com.tornerio.bean;

/**
 * One row of the order list. Its amounts are ints, unlike the double amounts in
 * OrderDetailResponse$TypesEntity$OrderInfoEntity.
 */
public class OrderListResphone$TypesEntity$OrderListEntity {

    private String CompanyName;
    /**
     * Freight and OrderPriceAll are ints, so any fractional part is lost if a decimal value is
     * narrowed into them. For example, 12.5 cast to int becomes 12.
     */
    private int Freight;
    private String OrderId;
    private Object OrderOrigin;
    private int OrderPriceAll;
    private int OrderStatus;
    private String OrderTime;
    /**
     * OrderUserCustomerId and UserCustomerId are separate fields, and this class sets no relation
     * between them.
     */
    private int OrderUserCustomerId;
    /**
     * RN is stored as given, and nothing in this class assigns or checks it.
     */
    private int RN;
    private int UserCustomerId;
    /**
     * productImages is a single String, and no splitting into individual images happens here.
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
