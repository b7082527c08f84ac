/*
 * Binds company news beans to recycler rows: an optional left image, a title, a description and a
 * creation time. Row clicks go to the activity's itemClickListener. That listener reads the row
 * position from the tag set here and looks the item up in the activity's newsList, so positions
 * here must match that list's order.
 */
package com.tornerio.ui;

import android.content.Context;
import android.view.View;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.CompanyNewsBean;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

class CompanyNewsAdapter extends SimpleRecyclerAdapter<CompanyNewsBean.TypesBean.NewsBean>{

    private final CompanyNewsActivity activity;

    public CompanyNewsAdapter(CompanyNewsActivity activity, Context context, int itemLayoutResId, ArrayList<CompanyNewsBean.TypesBean.NewsBean> data) {
        super(context, itemLayoutResId, data);
        this.activity = activity;
    }


    @Override
    protected void convert(ListItemHolder itemHolder, int position, CompanyNewsBean.TypesBean.NewsBean newsBean) {

        // Visibility is set in both branches because rows can be reused: an image row later bound
        // to a bean with no image must hide its image view.
        if (StringUtils.isNotEmpty(newsBean.getImageUrl())) {
            itemHolder.setVisibility(R.id.new_left_img, View.VISIBLE);
            itemHolder.setImageUrl(R.id.new_left_img, newsBean.getImageUrl());
        } else {
            itemHolder.setVisibility(R.id.new_left_img, View.GONE);
        }

        itemHolder.setText(R.id.new_title_txt, newsBean.getTitle());
        itemHolder.setText(R.id.news_content_txt, newsBean.getDescription());
        itemHolder.setText(R.id.news_right_time_txt, newsBean.getCreateTime());

        // The position tag is what CompanyNewsItemClickListener casts back to an int.
        itemHolder.setClickListenerWithTag(R.id.news_item_layout, activity.itemClickListener, position);
    }
}
