/*
 * Receives the order list response for the all-orders fragment and rebuilds its list. onSuccess
 * hands the OrderListResphone to showOrderList. showOrderList dismisses the wait dialog and
 * replaces fragment.orderList. It then installs a new OrderListAdapter when there are rows, or
 * shows the empty layout otherwise, and finally updates the count title and ends the pull-down
 * refresh.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.OrderListAdapter;
import com.tornerio.bean.OrderListResphone;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

//列表更新回调
class OrderListCallback3 extends HttpCallback {
    final OrderManagementAllFragment fragment;

    OrderListCallback3(OrderManagementAllFragment fragment) {
        // The class given to super matches the cast in onSuccess.
        super(OrderListResphone.class);
        this.fragment = fragment;
    }

    public void showOrderList(OrderListResphone olr) {
        if (null != fragment.waitDialog) {
            if (fragment.waitDialog.isShowing()) {
                fragment.waitDialog.dismiss();
            }
        }
        if (olr != null && olr.getTypes() != null) {
            // The previous list is replaced outright, even with null when the response holds no
            // list.
            fragment.orderList = olr.getTypes().getOrderList();
            if (fragment.orderList != null && fragment.orderList.size() > 0) {
                fragment.pullDownView.setVisibility(View.VISIBLE);
                fragment.emptyLayout.setVisibility(View.GONE);
                // A new adapter is made for each response, passing mode 0 and fragment.handler.
                fragment.adapter = new OrderListAdapter(fragment.activity,
                        fragment.orderList, 0, fragment.handler);
                fragment.listView.setAdapter(fragment.adapter);
            } else {
                fragment.pullDownView.setVisibility(View.GONE);
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.emptyTip.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.pullDownView.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.emptyTip.setVisibility(View.VISIBLE);
        }

        if (fragment.titleView != null) {
            if (fragment.orderList != null && fragment.orderList.size() > 0) {
                fragment.titleView.setText(String.valueOf(fragment.orderList.size()));
            } else {
                fragment.titleView.setText("0");
            }
            fragment.titleView.invalidate();
        }
        fragment.pullDownView.onRefreshComplete();

        // The adapter is not cleared on the empty branches, so one from an earlier load still
        // triggers initPullDown.
        if (fragment.adapter != null) {
            fragment.initPullDown();
        }

    }

    @Override
    public void onError() {
        if (null != fragment.waitDialog) {
            if (fragment.waitDialog.isShowing()) {
                fragment.waitDialog.dismiss();
            }
        }
        Toast.makeText(fragment.getActivity(), R.string.connect_timeout_text,
                Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onSuccess(Object t) {
        OrderListResphone olr = (OrderListResphone) t;

        showOrderList(olr);
    }

}
