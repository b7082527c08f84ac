/*
 * Binds each connection search result to a recycler row. The row gets either an avatar image or a
 * nickname initial, followed by name, company, profession, city and main product. Each bind also
 * sets the fragment's header image and tags the row with its position for the fragment's shared
 * click listener.
 */
package com.tornerio.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.RmHotItem;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

class SearchContactsAdapter extends SimpleRecyclerAdapter<RmHotItem.TypesBean.ConnectionsBean> {
    final SearchContactsFragment fragment;

    public SearchContactsAdapter(SearchContactsFragment fragment, Context context, int resource, ArrayList<RmHotItem.TypesBean.ConnectionsBean> datas) {
        super(context, resource, datas);
        this.fragment = fragment;
    }


    @Override
    protected void convert(ListItemHolder holder, final int position, final RmHotItem.TypesBean.ConnectionsBean item) {

        // This runs on every bind, so the header ends up showing the background image of whichever
        // item was bound last.
        fragment.headerImage.setImageUrl(item.getBgImageUrl());

        // Both visibilities are set on each branch, so exactly one of the avatar and the initial
        // shows, even on a recycled holder that kept the previous row's state.
        if (StringUtils.isNotEmpty(item.getHeadImg())) {

            holder.setHeadImageUrl(R.id.item_img_left, item.getHeadImg());
            holder.setVisibility(R.id.item_img_left_txt, View.GONE);
            holder.setVisibility(R.id.item_img_left, View.VISIBLE);

        } else {
            // No avatar: show the first character of the nickname instead
            holder.setVisibility(R.id.item_img_left_txt, View.VISIBLE);
            holder.setVisibility(R.id.item_img_left, View.GONE);
            if (StringUtils.isNotEmpty(item.getNiName()) && item.getNiName().trim().length() > 0) {
                // The nickname is trimmed before taking the first character. A nickname that is
                // only whitespace trims to empty and is skipped here.
                holder.setText(R.id.item_img_left_txt, item.getNiName().trim().substring(0, 1));
            }
        }

        holder.setText(R.id.item_top_username, item.getNiName());
        holder.setText(R.id.item_top_company, item.getCompany());

        holder.setText(R.id.item_content_jobname,item.getProfession());

        // The divider next to the profession is hidden when the profession is null or empty, so no
        // separator stands alone.
        if (TextUtils.isEmpty(item.getProfession())) {
            holder.setVisibility(R.id.tv_job_divide,View.GONE);
        } else {
            holder.setVisibility(R.id.tv_job_divide,View.VISIBLE);
        }

        holder.setText(R.id.item_content_address, item.getCity());

        // A null or empty main product is shown as a fixed placeholder string instead of a blank.
        holder.setText(R.id.item_bottom_product, StringUtils.isNotEmpty(item.getMainProduct()) ? item.getMainProduct() : "未填写");


        // The position goes in as the tag, so the one shared clickListener can tell which row was
        // tapped.
        holder.setClickListenerWithTag(R.id.item_search_rm_layout, fragment.clickListener, position);

    }


}
