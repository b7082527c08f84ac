/*
 * Receives the order detail response for OrderDetailActivity, copies its order info and item lists
 * onto the activity, and switches between the detail layout and a no-data layout. After any
 * delivered response, even a null one, it posts message 50001, which OrderDetailHandler turns into
 * the GetKuaiDiComp request, so the express company list is requested after every detail load.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.OrderDetailAdapter;
import com.tornerio.bean.OrderDetailResponse;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.Logger;
import com.example.ui.R;

 class OrderDetailCallback extends HttpCallback {
  final OrderDetailActivity activity;

   OrderDetailCallback(OrderDetailActivity activity) {
    super(OrderDetailResponse.class);
    this.activity = activity;
  }

  @Override
  public void onError() {
    // payDialog, shown by the handler before it requests details, is dismissed on both paths; a
    // null or already hidden dialog is skipped.
    if(this.activity.payDialog != null && this.activity.payDialog.isShowing()) {
      this.activity.payDialog.dismiss();
    }

    Toast.makeText(this.activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
  }

  public void onOrderDetailLoaded(OrderDetailResponse response) {
    if(this.activity.payDialog != null && this.activity.payDialog.isShowing()) {
      this.activity.payDialog.dismiss();
    }
    Logger.info("Draco","获取订单详情响应======" + (response != null ? response.getMessage() : null));
    if(response != null && response.getTypes() != null) {
      // Both lists are overwritten even when null, so stale data from an earlier load is not kept.
      this.activity.orderInfos = response.getTypes().getOrderInfo();
      this.activity.orderDetails = response.getTypes().getOrderDetails();
      // Order info decides the layout: with info but no detail rows the content still shows, just
      // without a product adapter; with no info the no-data view shows even if detail rows exist.
      if(this.activity.orderInfos != null && this.activity.orderInfos.size() > 0) {
        this.activity.showOrderInfo(this.activity.orderInfos);
        if(this.activity.orderDetails != null && this.activity.orderDetails.size() > 0) {
          this.activity.productAdapter = new OrderDetailAdapter(this.activity, this.activity.orderDetails);
          this.activity.productListView.setAdapter(this.activity.productAdapter);
        }

        this.activity.scrollView.setVisibility(View.VISIBLE);
        this.activity.footerDivider.setVisibility(View.VISIBLE);
        this.activity.footerLayout.setVisibility(View.VISIBLE);
        this.activity.noDataLayout.setVisibility(View.GONE);
      } else {
        this.activity.scrollView.setVisibility(View.GONE);
        this.activity.footerDivider.setVisibility(View.GONE);
        this.activity.footerLayout.setVisibility(View.GONE);
        this.activity.noDataLayout.setVisibility(View.VISIBLE);
      }
    } else {
      this.activity.scrollView.setVisibility(View.GONE);
      this.activity.footerDivider.setVisibility(View.GONE);
      this.activity.footerLayout.setVisibility(View.GONE);
      this.activity.noDataLayout.setVisibility(View.VISIBLE);

    }

    this.activity.handler.sendEmptyMessage(50001);
  }

  @Override
  public void onSuccess(Object result) {
    this.onOrderDetailLoaded((OrderDetailResponse)result);
  }
}
