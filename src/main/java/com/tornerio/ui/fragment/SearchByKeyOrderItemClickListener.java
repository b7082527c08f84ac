/*
 * Opens the order detail screen for a tapped search result, passing its order ID.
 */
package com.tornerio.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.ui.OrderDetailActivity;

class SearchByKeyOrderItemClickListener implements AdapterView.OnItemClickListener {
    final SearchByKeyOrderFragment fragment;

    SearchByKeyOrderItemClickListener(SearchByKeyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        //设置跳转的页面
        intent.setClass(this.fragment.getActivity(), OrderDetailActivity.class);
        //设置传递的值
        intent.putExtra("OrderId", this.fragment.orders.get(position - 2).getOrderId());
        //启动对应页面
        this.fragment.startActivity(intent);
    }
}
