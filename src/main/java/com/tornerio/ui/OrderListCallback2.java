/*
 * Fills EndingFragment's order list from a paged response and keeps its pull-down list and empty
 * layout in step. Page 1 replaces orderList and later pages append to it. The adapter is created
 * and set on the ListView the first time orders arrive, and is only notified after that. Errors
 * dismiss the loading dialog and show a timeout toast.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.OrderListAdapter;
import com.tornerio.bean.OrderListResphone;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class OrderListCallback2 extends HttpCallback<OrderListResphone> {
    final EndingFragment fragment;

    OrderListCallback2(EndingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(OrderListResphone orderListResphone) {
        handleOrderList(orderListResphone);
    }

    @Override
    public void onError() {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        Toast.makeText(fragment.getActivity(), R.string.connect_timeout_text, Toast.LENGTH_SHORT)
                .show();

    }

    private void handleOrderList(OrderListResphone orderListResphone) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        if (orderListResphone != null && orderListResphone.isIsSuccess() && orderListResphone.getTypes() != null
                && orderListResphone.getTypes().getOrderList() != null && orderListResphone.getTypes().getOrderList().size() > 0) {
            // moreOrderList holds the last page received and is read again below to decide whether
            // more pages may follow.
            fragment.moreOrderList = orderListResphone.getTypes().getOrderList();
            if (fragment.moreOrderList != null && fragment.moreOrderList.size() > 0) {
                if (fragment.pageIndex == 1 && fragment.orderList != null) {
                    fragment.orderList.clear();
                }
            }
            fragment.pullDownView.setVisibility(View.VISIBLE);
            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.orderList.addAll(fragment.moreOrderList);
            if (fragment.orderList != null && fragment.orderList.size() > 0) {
                if (null != fragment.orderAdapter) {
                    fragment.orderAdapter.notifyDataSetChanged();
                } else {
                    fragment.orderAdapter = new OrderListAdapter(fragment.getActivity(), fragment.orderList, 1, fragment.handler);
                    fragment.listView.setAdapter(fragment.orderAdapter);
                    fragment.orderAdapter.notifyDataSetChanged();
                }
            } else {
                fragment.pullDownView.setVisibility(View.GONE);
                fragment.emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // On page 1 a bad or empty response shows the empty layout and returns early, before
            // the load-more state and setupPullDown. On later pages it falls through with
            // moreOrderList still holding the previous page.
            if (fragment.pageIndex == 1) {
                fragment.pullDownView.setVisibility(View.GONE);
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
        // A page of 10 or more orders counts as full. For example, a page of 10 calls
        // notifyDidMore, while a page of 7 calls notifyNoMoreData.
        if (fragment.moreOrderList != null && fragment.moreOrderList.size() != 0 && fragment.moreOrderList.size() >= 10) {
            fragment.pullDownView.notifyDidMore();
        } else {
            fragment.pullDownView.notifyNoMoreData();
        }
        if (fragment.orderAdapter != null) {
            fragment.setupPullDown();
        }
    }
}
