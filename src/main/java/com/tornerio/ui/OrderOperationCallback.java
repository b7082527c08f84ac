/*
 * Holds the owning OrderManagentAllOrderActivity and routes each successful response string to
 * onOrderOperationResult. onError takes no action.
 */
package com.tornerio.ui;

import com.tornerio.utils.HttpCallback;

class OrderOperationCallback extends HttpCallback<String> {

  final OrderManagentAllOrderActivity activity;

  OrderOperationCallback(OrderManagentAllOrderActivity orderManagentAllOrderActivity) {
    activity = orderManagentAllOrderActivity;
  }

  public void onOrderOperationResult(String s) {
  }


  @Override
  public void onSuccess(String response) {
    onOrderOperationResult(response);
  }

  @Override
  public void onError() {
  }
}
