package com.tornerio.bean;

import java.util.List;

/**
 * Holds the search rows. The list stays null until setOrderList is called.
 */
public class OrderSearchListResphone$TypesEntity {
    private List<OrderSearchListResphone$TypesEntity$OrderListEntity> OrderList;

    public void setOrderList(List<OrderSearchListResphone$TypesEntity$OrderListEntity> OrderList) {
        this.OrderList = OrderList;
    }

    public List<OrderSearchListResphone$TypesEntity$OrderListEntity> getOrderList() {
        return OrderList;
    }
}
