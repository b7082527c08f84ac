/*
 * Fills one list row for each HangqingBean with its cached image, title and time text. It also
 * gives each row a click listener that carries that row's item.
 */
package com.tornerio.ui.fragment;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.HangqingBean;
import com.example.ui.R;

import java.util.List;

class HangqingAdapter extends SimpleListAdapter<HangqingBean> {
    final HangqingBaseFragment fragment;

    HangqingAdapter(HangqingBaseFragment fragment, Context context, int layout, List<HangqingBean> dataList) {
        super(context, layout, dataList);
        this.fragment = fragment;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int position, HangqingBean item) {
        holder.loadCachedImage(R.id.item_hangqing_img, item.getImgUrl());
        holder.setText(R.id.item_hangqing_title, item.getTitle());
        // The split works on a space or a colon, so for a value shaped "D HH:MM:SS" the parts [1]
        // and [2] give "HH:MM". A value with fewer parts throws ArrayIndexOutOfBoundsException.
        holder.setText(R.id.item_hangqing_time, item.getAddDatetime().split(" |:")[1] + ":" + item.getAddDatetime().split(
                " |:")[2]);
        // This call sets the same view again, so the text shown is the part before the first
        // space.
        holder.setText(R.id.item_hangqing_time, item.getAddDatetime().split(" ")[0]);

        // A new listener is created on each bind so that it holds the item of the current
        // position.
        holder.setClickListener(R.id.item_detail_bg_layout, new HangqingItemClickListener(this, item));
    }
}
