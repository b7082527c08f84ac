/*
 * Draws first-level category rows for CategoryFilterPopup. It marks the row at the popup's
 * selectedIndex and attaches a CategoryClickListener that captures the row's position and bean.
 */
package com.tornerio.popup;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.CategoryBean;
import com.example.ui.R;

import java.util.List;

//一级分类Adapter
class CategoryAdapter extends SimpleListAdapter<CategoryBean> {
    final CategoryFilterPopup popup;

    CategoryAdapter(CategoryFilterPopup popup, Context context, int resource, List items) {
        super(context, resource, items);
        this.popup = popup;
    }

    @Override
    protected void convert(AdapterViewHolder adapterViewHolder, int position, CategoryBean categoryBean) {
        // The selected row gets a white background and orange text. Other rows have their
        // background cleared with 0 rather than set to a window color, unlike the area adapters.
        if (this.popup.selectedIndex == position) {
            adapterViewHolder.setBackgroundResource(R.id.mymultilist_layout, R.color.white);
            adapterViewHolder.setTextColor(R.id.mymulti_listview_item_textview, ContextCompat.getColor(this.popup.activity, R.color.orange));
        } else {
            adapterViewHolder.setBackgroundResource(R.id.mymultilist_layout, 0);
            adapterViewHolder.setTextColor(R.id.mymulti_listview_item_textview, ContextCompat.getColor(this.popup.activity, R.color.mymultilist_defaulttext_color));
        }
        adapterViewHolder.setText(R.id.mymulti_listview_item_textview, categoryBean.getIndustryName());
        // This rebind runs after the click listener's notifyDataSetInvalidated, which is how a new
        // selectedIndex becomes visible.
        adapterViewHolder.setClickListener(R.id.mymulti_listview_item_textview, new CategoryClickListener(this, position, categoryBean));
    }

}
