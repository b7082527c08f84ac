/*
 * Handles the response to a paged order keyword search by writing straight into
 * SearchByKeyOrderFragment's fields. It dismisses the loading dialog and records the keyword in
 * history. It then either shows the no-result layout for an empty first page, or appends the page
 * to orders and refreshes the list. Page 1 replaces earlier results and builds a new adapter,
 * while later pages reuse it. The page size decides whether the pull view offers more.
 */
package com.tornerio.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.OrderSearchAdapter;
import com.tornerio.bean.OrderSearchListResphone;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.util.ArrayList;

class SearchByKeyOrderCallback extends HttpCallback {
    final SearchByKeyOrderFragment fragment;

    SearchByKeyOrderCallback(SearchByKeyOrderFragment fragment) {
        super(OrderSearchListResphone.class);
        this.fragment = fragment;
    }

    public void onSuccess(OrderSearchListResphone response) {
        if (this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()) {
            this.fragment.loadingDialog.dismiss();
        }
        // Starts empty so a null response still flows through the append below without adding
        // anything.
        this.fragment.currentOrders = new ArrayList<>();
        if (response != null && response.getTypes() != null) {
            this.fragment.currentOrders = response.getTypes().getOrderList();
            // History is saved whenever the response has types, even if the page holds no orders.
            this.fragment.saveHistory(this.fragment.keyword);
            if (this.fragment.currentOrders != null && this.fragment.currentOrders.size() > 0) {
                // Only a non-empty first page clears old results, so a null response keeps what
                // was shown.
                if (this.fragment.pageIndex == 1 && this.fragment.orders != null) {
                    this.fragment.orders.clear();
                }
            } else if (this.fragment.pageIndex == 1) {
                this.fragment.pullDownView.setVisibility(View.GONE);
                this.fragment.noResultLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
        //显示并监听下拉
        this.fragment.pullDownView.setVisibility(View.VISIBLE);
        this.fragment.noResultLayout.setVisibility(View.GONE);
        if (this.fragment.currentOrders != null) {
            this.fragment.orders.addAll(this.fragment.currentOrders);
        }
        if (this.fragment.pageIndex == 1 && this.fragment.orders.size() > 0) {
            this.fragment.orderAdapter = new OrderSearchAdapter(this.fragment.getActivity(), this.fragment.orders);
            this.fragment.listView.setAdapter(this.fragment.orderAdapter);
        } else if (this.fragment.orderAdapter != null) {
            this.fragment.orderAdapter.notifyDataSetChanged();
        }
        // A full page of 10 or more orders may be followed by more; a shorter page is the last.
        if (this.fragment.currentOrders != null && this.fragment.currentOrders.size() != 0 && this.fragment.currentOrders.size() >= 10) {
            this.fragment.pullDownView.notifyDidMore();
        } else {
            this.fragment.pullDownView.notifyNoMoreData();
        }
        if (this.fragment.orderAdapter != null) {
            this.fragment.resetPullView();
        }
    }

    @Override
    public void onError() {
        this.fragment.loadingDialog.dismiss();
        //弹出提示窗
        Toast.makeText(this.fragment.getContext(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object o) {
        // Untyped entry from HttpCallback; casts to the class passed to super and delegates.
        onSuccess((OrderSearchListResphone) o);
    }
}
