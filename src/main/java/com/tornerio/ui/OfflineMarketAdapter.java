/*
 * Binds each offline shop entry to a recycled list row: name, distance, address and industry
 * labels, plus up to three preview images from its shangQings list. Clicks are routed back to
 * listeners owned by OfflineMarketActivity, with the row position stored as the view tag so that
 * one listener can serve every row.
 */
package com.tornerio.ui;

import android.content.Context;
import android.view.View;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.OfflineMarketBean;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

 class OfflineMarketAdapter extends SimpleRecyclerAdapter<OfflineMarketBean.ContentBean.O2oInfoBean> {

    final OfflineMarketActivity activity;
    public OfflineMarketAdapter(OfflineMarketActivity activity,Context mContext, int layoutId, ArrayList<OfflineMarketBean.ContentBean.O2oInfoBean> mDataList) {
        super(mContext, layoutId, mDataList);
        this.activity = activity;
    }

    @Override
    protected void convert(ListItemHolder viewHolder, int position, OfflineMarketBean.ContentBean.O2oInfoBean item) {

        viewHolder.setText(R.id.item_companyName_txt,item.getCompanyName());
        // Distance is concatenated with a "km" suffix, so 2.5 shows as "2.5km".
        viewHolder.setText(R.id.item_distance_txt,item.getDistance() +"km");
        viewHolder.setText(R.id.item_om_center_area,item.getContactAddress());

        //优先显示中类行业,为空时显示大类行业
        viewHolder.setText(R.id.item_om_top_right_txt,StringUtils.isNotEmpty(item.getMidIndustryName())?String.valueOf(item.getMidIndustryName()):item.getBigIndustryName());

        // Visibility is set in both branches because rows are recycled; a row that earlier hid its
        // images must be reset here.
        if (item.getShangQings() != null && item.getShangQings().size() > 0){
            // All three are made visible first, and the second and third are hidden again when
            // missing. With two entries that have images, images 1 and 2 show and image 3 is
            // INVISIBLE, keeping its space in the layout.
            viewHolder.setVisibility(R.id.item_boom_om_img1, View.VISIBLE);
            viewHolder.setVisibility(R.id.item_boom_om_img2, View.VISIBLE);
            viewHolder.setVisibility(R.id.item_boom_om_img3, View.VISIBLE);

            // The first image view stays visible even when its URL is empty; only the image and
            // its click listener are skipped.
            if (item.getShangQings().size() > 0 && StringUtils.isNotEmpty(item.getShangQings().get(0).getShangQingImg1())){

                viewHolder.setImageUrl(R.id.item_boom_om_img1, item.getShangQings().get(0).getShangQingImg1());
                //图一的点击监听
                viewHolder.setClickListenerWithTag(R.id.item_boom_om_img1,activity.searchListener,position);
            }

            if (item.getShangQings().size() > 1 && StringUtils.isNotEmpty(item.getShangQings().get(1).getShangQingImg1())){


                viewHolder.setImageUrl(R.id.item_boom_om_img2, item.getShangQings().get(1).getShangQingImg1());
                //图二的点击监听
                viewHolder.setClickListenerWithTag(R.id.item_boom_om_img2,activity.rightClickListener,position);
            }else {
                viewHolder.setVisibility(R.id.item_boom_om_img2, View.INVISIBLE); //变为隐藏
            }

            if (item.getShangQings().size() > 2 && StringUtils.isNotEmpty(item.getShangQings().get(2).getShangQingImg1())){

                viewHolder.setImageUrl(R.id.item_boom_om_img3, item.getShangQings().get(2).getShangQingImg1());
                //图三的点击监听
                viewHolder.setClickListenerWithTag(R.id.item_boom_om_img3,activity.thirdClickListener,position);
            }else {
                viewHolder.setVisibility(R.id.item_boom_om_img3, View.INVISIBLE); //变为隐藏
            }

        } else {

            // With no entries the images use GONE rather than INVISIBLE, so the row collapses the
            // image strip entirely.
            viewHolder.setVisibility(R.id.item_boom_om_img1, View.GONE);
            viewHolder.setVisibility(R.id.item_boom_om_img2, View.GONE);
            viewHolder.setVisibility(R.id.item_boom_om_img3, View.GONE);

        }

           //整个条目的点击监听
        viewHolder.setClickListenerWithTag(R.id.item_offline_top_layout, activity.filterListener,position);


    }
}
