/*
 * Opens the detail web page for one tapped Hangqing row. It puts the detail URL, image URL, title
 * and an isHangQi flag into an Intent for ShowNetPagesActivity.
 */
package com.tornerio.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.tornerio.bean.HangqingBean;
import com.tornerio.ui.ShowNetPagesActivity;
import com.tornerio.utils.ApiUrls;

class HangqingItemClickListener implements View.OnClickListener {
    final HangqingAdapter adapter;
    final HangqingBean bean;

    HangqingItemClickListener(HangqingAdapter adapter, HangqingBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(), ShowNetPagesActivity.class);
        // The detail address is the fixed base ApiUrls.hangqingDetailUrl with the item's id
        // appended directly.
        intent.putExtra("url", ApiUrls.hangqingDetailUrl + bean.getId());
        intent.putExtra("imgUrl", bean.getImgUrl());
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("isHangQi", true);
        adapter.fragment.startActivity(intent);
    }
}
