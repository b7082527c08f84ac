/*
 * Applies the outcome of an order action request to OrderDetailActivity, with the action code
 * given by the creator selecting which UI and state update runs. On a successful response it shows
 * a toast, sets the activity's orderState and buttons, and writes static flags on the order list
 * fragments so they reload; a null or unsuccessful response changes nothing. The orderState
 * written here is what OrderDetailHandler reads later: after action 5 sets it to 8, the handler's
 * delete message sends RefundComplete instead of DeleteOrder.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.response.CommonPublicResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

 class CommonActionCallback extends HttpCallback {
  final OrderDetailActivity activity;
  final int action;

   CommonActionCallback(OrderDetailActivity activity, int action) {
    super(CommonPublicResponse.class);
    this.activity = activity;
    this.action = action;
  }

  public void onActionResponse(CommonPublicResponse resposne) {
    if(resposne != null && resposne.IsSuccess) {
      // Codes 1, 3, 4, 5, 6 and 8 are handled; any other code, such as 2 or 7, is ignored
      // silently.
      switch(this.action) {
        case 1:
          Toast.makeText(this.activity.context, "关闭成功", Toast.LENGTH_SHORT).show();
          OrderManagementPaymentFragment.payStatus = 0;
          EndingFragment.refreshFlag = 0;
          this.activity.countdownTimer.stop();
          this.activity.orderState = -1;
          this.activity.titleText.setText("已关闭");
          this.activity.afterSalesButton.setVisibility(View.GONE);
          this.activity.deleteButton.setVisibility(View.VISIBLE);
          this.activity.findViewById(R.id.order_detail_boom_layout1).setVisibility(View.GONE);
          break;
        case 3:
          Toast.makeText(this.activity.context, "成功", Toast.LENGTH_SHORT).show();
          OrderManagementShippedFragment.shipStatus = 2;
          OrderManagementAllFragment.listType = 2;
          this.activity.titleText.setText("已发货");
          this.activity.findViewById(R.id.order_detail_boom_layout1).setVisibility(View.GONE);
          this.activity.afterSalesButton.setVisibility(View.GONE);
          this.activity.deleteButton.setVisibility(View.VISIBLE);
          this.activity.orderState = 2;
          break;
        case 4:
          Toast.makeText(this.activity.context, "不同意退货成功", Toast.LENGTH_SHORT).show();
          OrderManagementInboundFragment.tabType = 3;
          EndingFragment.refreshFlag = 0;
          this.activity.titleText.setText("已关闭");
          this.activity.orderState = -1;
          this.activity.afterSalesButton.setVisibility(View.GONE);
          this.activity.deleteButton.setText("删除订单");
          break;
        case 5:
          Toast.makeText(this.activity.context, "同意退货成功", Toast.LENGTH_SHORT).show();
          OrderManagementInboundFragment.tabType = 3;
          this.activity.titleText.setText("退款中");
          this.activity.orderState = 8;
          this.activity.afterSalesButton.setText("退货完成");
          this.activity.deleteButton.setVisibility(View.GONE);
          break;
        case 6:
          Toast.makeText(this.activity.context, "删除订单成功", Toast.LENGTH_SHORT).show();
          // The fragment flags to reset depend on the state the order had before deletion: 2
          // resets the all-orders list, 3 the completed list and -1 the ending list, while the
          // payment flag is always reset.
          if(this.activity.orderState == 2) {
            OrderManagementAllFragment.listType = 2;
          } else if(this.activity.orderState == 3) {
            CompleteFragment.needRefresh = 0;
          }

          OrderManagementPaymentFragment.payStatus = 0;
          if(this.activity.orderState == -1) {
            EndingFragment.refreshFlag = 0;
          }
          // Finishing closes the detail screen, so no UI update follows a delete.
          this.activity.finish();
          break;
        case 8:
          Toast.makeText(this.activity.context, "退货完成", Toast.LENGTH_SHORT).show();
          OrderManagementInboundFragment.tabType = 3;
          EndingFragment.refreshFlag = 0;
          this.activity.finish();
      }
    }

  }

  @Override
  public void onError() {
    // Any transport failure only shows the timeout message and changes no state.
    Toast.makeText(this.activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onSuccess(Object result) {
    this.onActionResponse((CommonPublicResponse)result);
  }
}
