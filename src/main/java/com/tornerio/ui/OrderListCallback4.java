/*
 * Handles one page of the all-orders list. It closes the wait dialog and stores the page in
 * activity.orders. On page 1 it clears the static allOrders before appending, so later pages
 * accumulate. An empty first page shows the empty layout and tip instead. A short page tells the
 * pull-down view there is no more data, while a full page enables load-more.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.OrderListResphone;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.Logger;
import com.example.ui.R;

class OrderListCallback4 extends HttpCallback<OrderListResphone> {

  final OrderManagentAllOrderActivity activity;

  OrderListCallback4(OrderManagentAllOrderActivity orderManagentAllOrderActivity) {
    activity = orderManagentAllOrderActivity;
  }

  public void handleOrderList(OrderListResphone orderListResphone) {
    if (null != activity.waitDialog && activity.waitDialog.isShowing()) {
      activity.waitDialog.dismiss();
    }


    // A null response or null types returns right after the dialog closes, leaving the list and
    // the load-more state untouched.
    if (orderListResphone != null && orderListResphone.getTypes() != null) {
      activity.orders = orderListResphone.getTypes().getOrderList();
      if (activity.orders != null && activity.orders.size() > 0) {

        if (activity.pageNo == 1) {
          if (null != OrderManagentAllOrderActivity.allOrders) {
            OrderManagentAllOrderActivity.allOrders.clear();
          }
        }

      } else {
        // An empty later page falls through: nothing is cleared, nothing is added, and the check
        // below stops paging.
        if (activity.pageNo == 1) {
          activity.pullDownView.setVisibility(View.GONE);
          activity.nullLayout.setVisibility(View.VISIBLE);
          activity.noOrderTip.setVisibility(View.VISIBLE);
          return;
        }
      }

      activity.pullDownView.setVisibility(View.VISIBLE);
      activity.nullLayout.setVisibility(View.GONE);

      // allOrders must already be non-null here, because this append has no null check, unlike the
      // clear above.
      OrderManagentAllOrderActivity.allOrders.addAll(activity.orders);

      if (activity.pageNo == 1) {
      }

      Logger.info("Draco", "pagelist=====" + activity.orders.size());

    } else {

      return;
    }

    // Any page with fewer than 10 orders is treated as the last one, which matches PageSize=10 in
    // the request. For example, 7 orders ends paging, while 10 keeps load-more on.
    if (null == activity.orders || activity.orders.size() == 0
        || activity.orders.size() < 10) {
      //数据加载完毕时
      activity.pullDownView.notifyNoMoreData();
    } else {
      //允许加载更多
      activity.pullDownView.enableLoadMore();
    }
  }

  @Override
  public void onSuccess(OrderListResphone response) {
    handleOrderList(response);
  }

  @Override
  public void onError() {

    if (null != activity.waitDialog && activity.waitDialog.isShowing()) {
      activity.waitDialog.dismiss();
    }
    Toast.makeText(activity, R.string.connect_timeout_text, Toast
        .LENGTH_SHORT).show();

  }
}
