/*
 * Handles the server reply to an order delete request from the all-orders fragment. The body "1"
 * removes the row at fragment.selectedPosition. fragment.cancelPosition picks which other tab gets
 * its static refresh flag set; both fields are stored earlier by the dialog message in
 * OrderMessageHandler.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.utils.HttpCallback;

class DeleteOrderCallback extends HttpCallback {
    final OrderManagementAllFragment fragment;

    DeleteOrderCallback(OrderManagementAllFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only the exact bodies "0" and "1" are acted on; any other body leaves the dialog open and
     * the list unchanged.
     */
    public void handleDeleteResult(String json) {

        if ("0".equals(json)) {
            Toast.makeText(fragment.getActivity(), "删除失败",
                    Toast.LENGTH_SHORT).show();
            fragment.progressDialog.dismiss();
        } else if ("1".equals(json)) {
            Toast.makeText(fragment.getActivity(), "删除成功",
                    Toast.LENGTH_SHORT).show();
            fragment.progressDialog.dismiss();
            // 找到对应的order删除

            fragment.orderList.remove(fragment.selectedPosition);
            fragment.adapter.notifyDataSetChanged();

            // 刷新数据
            if (fragment.cancelPosition == 0) {
                OrderManagementPaymentFragment.payStatus = 1;
            } else if (fragment.cancelPosition == 1) {
                OrderManagementShippedFragment.shipStatus = 1;
            } else if (fragment.cancelPosition == 2) {
                OrderManagementInboundFragment.tabType = 1;
            }

            // When the last row is removed, the list view is hidden and the empty layout is shown
            // instead.
            if (fragment.orderList != null && fragment.orderList.size() == 0) {
                fragment.pullDownView.setVisibility(View.GONE);
                fragment.emptyLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onError() {
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.getActivity(), "删除失败",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object t) {
        handleDeleteResult((String) t);
    }

}
