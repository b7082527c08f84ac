package com.tornerio.bean;

/**
 * One search-result row. It carries productName but has no amounts or customer ids, unlike
 * OrderListResphone$TypesEntity$OrderListEntity.
 */
public class OrderSearchListResphone$TypesEntity$OrderListEntity {

    private String OrderId;
    private int OrderStatus;
    private String OrderTime;
    /**
     * RN is stored as given, with no checks in this class.
     */
    private int RN;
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
