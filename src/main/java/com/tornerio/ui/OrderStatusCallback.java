/*
 * Holds the owning OrderManagentAllOrderActivity and routes each successful response string to
 * onOrderStatusResult. onError takes no action.
 */
package com.tornerio.ui;

import com.tornerio.utils.HttpCallback;

class OrderStatusCallback extends HttpCallback<String> {

  final OrderManagentAllOrderActivity activity;

  OrderStatusCallback(OrderManagentAllOrderActivity orderManagentAllOrderActivity) {
    activity = orderManagentAllOrderActivity;
  }

  public void onOrderStatusResult(String s) {
  }

  @Override
  public void onSuccess(String response) {
    onOrderStatusResult(response);
  }

  @Override
  public void onError() {
  }
}
