package com.tornerio.bean;

import java.util.List;

/**
 * Groups the detail lines and the order header. Both fields are lists and stay null until set.
 */
public class OrderDetailResponse$TypesEntity {
    private List<OrderDetailResponse$TypesEntity$OrderDetailsEntity> OrderDetails;
    /**
     * OrderInfo is a list even though it describes one order. Callers reading its first element
     * must first check that it is non-null and non-empty.
     */
    private List<OrderDetailResponse$TypesEntity$OrderInfoEntity> OrderInfo;

    public void setOrderDetails(List<OrderDetailResponse$TypesEntity$OrderDetailsEntity> OrderDetails) {
        this.OrderDetails = OrderDetails;
    }

    public void setOrderInfo(List<OrderDetailResponse$TypesEntity$OrderInfoEntity> OrderInfo) {
        this.OrderInfo = OrderInfo;
    }

    public List<OrderDetailResponse$TypesEntity$OrderDetailsEntity> getOrderDetails() {
        return OrderDetails;
    }

    public List<OrderDetailResponse$TypesEntity$OrderInfoEntity> getOrderInfo() {
        return OrderInfo;
    }
}
