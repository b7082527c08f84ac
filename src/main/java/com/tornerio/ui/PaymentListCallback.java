/*
 * Loads the payment-pending order list into the fragment. On success it closes the wait dialog
 * while the activity is alive and stores the reply's list in fragment.orders. It then either
 * builds an OrderListAdapter (type argument 1, fragment.handler) or shows nullLayout and
 * noOrderTip. Afterwards it writes the order count into titleView, ends the pull-down refresh and
 * calls refreshListState if an adapter exists. On error it closes the dialog, ends the refresh and
 * toasts the timeout text.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.OrderListAdapter;
import com.tornerio.bean.OrderListResphone;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

/**
 *
 * describe:订单管理模块 的列表接口回调
 */
class PaymentListCallback extends HttpCallback<OrderListResphone> {
    final OrderManagementPaymentFragment fragment;

    PaymentListCallback(OrderManagementPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(OrderListResphone result) {
        handleOrderList(result);
    }

    @Override
    public void onError() {
        if (fragment.waitDialog != null && fragment.waitDialog.isShowing() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.waitDialog.dismiss();
        }
        fragment.pullDownView.refreshComplete();// 调用刷新完毕后的状态
        Toast.makeText(fragment.getActivity(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    public void handleOrderList(OrderListResphone result) {
        // The activity checks keep dismiss away from a fragment that is detached, where
        // getActivity() is null, or whose activity is finishing.
        if (fragment.waitDialog != null && fragment.waitDialog.isShowing() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.waitDialog.dismiss();
        }
        // Unlike the inbound callback, a null result or null types changes no views here; the old
        // orders stay shown, and the count below reflects them.
        if (result != null && result.getTypes() != null) {
            fragment.orders = result.getTypes().getOrderList();
            if (fragment.orders != null && fragment.orders.size() > 0) {
                fragment.pullDownView.setVisibility(View.VISIBLE);
                fragment.nullLayout.setVisibility(View.GONE);
                fragment.adapter = new OrderListAdapter(fragment.getActivity(), fragment.orders, 1,
                        fragment.handler);
                fragment.listView.setAdapter(fragment.adapter);
                fragment.adapter.notifyDataSetChanged();
            } else {
                fragment.pullDownView.setVisibility(View.GONE);
                fragment.nullLayout.setVisibility(View.VISIBLE);
                fragment.noOrderTip.setVisibility(View.VISIBLE);
            }
        }
        if (fragment.titleView != null) {
            // For example, 3 orders set the title to "3"; a null or empty list sets "0".
            if (fragment.orders != null && fragment.orders.size() > 0) {
                fragment.titleView.setText(String.valueOf(fragment.orders.size()));
            } else {
                fragment.titleView.setText("0");
            }
            fragment.titleView.invalidate();
        }

        fragment.pullDownView.refreshComplete();// 调用刷新完毕后的状态

        // The list's pull state is reset only once an adapter exists.
        if (fragment.adapter != null) {
            fragment.refreshListState();// 监听刷新状态
        }
    }
}
