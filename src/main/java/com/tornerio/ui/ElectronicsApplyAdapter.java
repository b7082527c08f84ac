/*
 * Lists application categories with their name and logo. It highlights the row whose position
 * equals the activity's currentIndex and attaches an ApplyCategoryClickListener to every row.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.ApplyBean;
import com.example.ui.R;

import java.util.List;

 class ElectronicsApplyAdapter extends SimpleListAdapter<ApplyBean> {
    final ElectronicsApplyActivity activity;
     public ElectronicsApplyAdapter(ElectronicsApplyActivity activity,Context context, int layoutId, List list) {
        super(context, layoutId,list);
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int pos, ApplyBean item) {

        holder.setText(R.id.item_content_name, item.getCategoryName());
        holder.setImageUrl(R.id.item_top_icon, item.getAppLogo());
        // Binding the current row also calls showCategory with its ID, so the category shown
        // follows the current row each time the list is redrawn. Other rows clear their background
        // so that reused views lose an old highlight.
        if (activity.currentIndex == pos) {
            holder.setBackgroundResource(R.id.item_apply_bg_lin, R.color.mymultilist_layout_color);
            activity.showCategory(item.getCategoryID());
        }else{
            holder.setBackgroundResource(R.id.item_apply_bg_lin,0);
        }
        holder.setClickListener(R.id.item_apply_bg_lin,new ApplyCategoryClickListener(this,pos,item));
    }
}
