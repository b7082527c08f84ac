/*
 * Handles the server reply to deleting an order. A reply of "0" shows a failure toast. A reply of
 * "1" shows a success toast, removes the entry at activity.tempCount from the static allOrders
 * list, and switches to the empty layout once the list is empty. Network errors close the dialog
 * and show the failure toast.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.utils.HttpCallback;

class DeleteOrderCallback2 extends HttpCallback<String> {

  final OrderManagentAllOrderActivity activity;

  DeleteOrderCallback2(OrderManagentAllOrderActivity orderManagentAllOrderActivity) {
    activity = orderManagentAllOrderActivity;
  }

  public void handleDeleteResult(String response) {
    // Any reply other than "0" or "1" changes nothing, and the loading dialog stays open.
    if ("0".equals(response)) {
      Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
      activity.loadingDialog.dismiss();
    } else if ("1".equals(response)) {
      Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
      activity.loadingDialog.dismiss();
      if (null != OrderManagentAllOrderActivity.allOrders && OrderManagentAllOrderActivity.allOrders.size() > 0) {


        // tempCount is the index stored from msg.arg1 by the handler's 30001 message. remove(int)
        // drops by position, so a tempCount of 2 removes the third order.
        OrderManagentAllOrderActivity.allOrders.remove(activity.tempCount);

      }
      if (null != OrderManagentAllOrderActivity.allOrders && OrderManagentAllOrderActivity.allOrders.size() == 0) {
        activity.pullDownView.setVisibility(View.GONE);
        activity.nullLayout.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onSuccess(String response) {
    handleDeleteResult(response);
  }

  @Override
  public void onError() {
    activity.loadingDialog.dismiss();
    Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
  }
}
