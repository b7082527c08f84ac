/*
 * Applies the string result of marking an order as received in OrderDetailActivity. "1" disables
 * the delete button with a received label, sets orderState to 3, hides after-sales and flags the
 * all-orders list to reload. "-1", null or any other value only logs, and errors are ignored.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.Logger;

 class OrderModifyStatusCallback extends HttpCallback {
  final OrderDetailActivity activity;

   OrderModifyStatusCallback(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError() {
  }

  public void onModifyResult(String result) {


    if("1".equals(result)) {
      Logger.info("Draco", "修改成功");
      this.activity.deleteButton.setText("已收货");
      this.activity.deleteButton.setEnabled(false);
      this.activity.orderState = 3;
      this.activity.afterSalesButton.setVisibility(View.GONE);
      OrderManagementAllFragment.listType = 1;
    } else if("-1".equals(result)) {
      Logger.info("Draco", "修改失败");
    } else {
      Logger.info("Draco", "缺少参数");
    }

  }

  @Override
  public void onSuccess(Object result) {
    this.onModifyResult((String)result);
  }
}
