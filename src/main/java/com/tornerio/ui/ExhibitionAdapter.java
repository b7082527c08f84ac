/*
 * Binds each exhibition item to a list row: a heading built from the reformatted start date plus
 * province and city, the background image, title, address and organizer lines, and a click
 * listener on the top layout that opens the exhibition detail.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.ZHBean;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

/**
 * SimpleListAdapter for exhibition items.
 */
class ExhibitionAdapter extends SimpleListAdapter<ZHBean.TypesBean.DataListBean> {

    final HomeFindProductFragment fragment;

    public ExhibitionAdapter(HomeFindProductFragment fragment, Context context, int layoutId, ArrayList dataList) {
        super(context, layoutId, dataList);
        this.fragment = fragment;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int pos, final ZHBean.TypesBean.DataListBean item) {
        if (StringUtils.isNotEmpty(item.getStartTime())) {
            // For a start time shaped like yyyy-MM-dd HH:mm:ss, the first dash becomes the year
            // mark and the other dash the month mark, giving yyyy年MM月dd HH:mm:ss; cutting nine
            // characters then removes the space and the time.
            String ds = item.getStartTime().replaceFirst("-", "年").replace("-", "月");

            // drop the trailing time part and append the day suffix
            ds = ds.substring(0, (ds.length() - 9)) + "日";
            holder.setText(R.id.item_top_title_txt, (ds + " " + item.getProvince() + " " + item.getCity()));
        }

        holder.setImageUrl(R.id.item_img_bg, item.getBgImgUrl());
        holder.setText(R.id.item_top_title2_txt, item.getTitle());
        holder.setText(R.id.item_boom_time_txt, ("展会地址: " + item.getExhibitionAddress()));
        holder.setText(R.id.item_sponsorname_txt, ("主办方: " + item.getOrganizers()));

        holder.setClickListener(R.id.top_zh_layout, new ExhibitionClickListener(this, item));
    }
}
