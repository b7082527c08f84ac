package com.tornerio.bean;

import java.util.List;

/**
 * Holds the order rows. The list stays null until setOrderList is called.
 */
public class OrderListResphone$TypesEntity {
    private List<OrderListResphone$TypesEntity$OrderListEntity> OrderList;

    public void setOrderList(List<OrderListResphone$TypesEntity$OrderListEntity> OrderList) {
        this.OrderList = OrderList;
    }

    public List<OrderListResphone$TypesEntity$OrderListEntity> getOrderList() {
        return OrderList;
    }
}
