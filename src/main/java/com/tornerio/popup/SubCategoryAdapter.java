/*
 * Draws second-level category rows for CategoryFilterPopup. It marks the row at the popup's
 * selectedSubIndex and attaches a SubCategoryClickListener per row.
 */
package com.tornerio.popup;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.CategoryBean;
import com.example.ui.R;

import java.util.List;

//二级分类Adapter
class SubCategoryAdapter extends SimpleListAdapter<CategoryBean> {
    final CategoryFilterPopup popup;

    SubCategoryAdapter(CategoryFilterPopup popup, Context context, int resource, List items) {
        super(context, resource, items);
        this.popup = popup;
    }

    @Override
    protected void convert(AdapterViewHolder adapterViewHolder, int position, CategoryBean categoryBean) {
        // The sub rows use the same item layout ids as the first-level adapter, so both columns
        // look alike except for which index drives the highlight.
        if (this.popup.selectedSubIndex == position) {
            adapterViewHolder.setBackgroundResource(R.id.mymultilist_layout, R.color.white);
            adapterViewHolder.setTextColor(R.id.mymulti_listview_item_textview, ContextCompat.getColor(this.popup.activity, R.color.orange));
        } else {
            adapterViewHolder.setBackgroundResource(R.id.mymultilist_layout, 0);
            adapterViewHolder.setTextColor(R.id.mymulti_listview_item_textview, ContextCompat.getColor(this.popup.activity, R.color.mymultilist_defaulttext_color));
        }
        adapterViewHolder.setText(R.id.mymulti_listview_item_textview, categoryBean.getIndustryName());
        // A fresh listener on each bind captures this child's position and bean, which the
        // listener copies onto the popup when it is tapped.
        adapterViewHolder.setClickListener(R.id.mymulti_listview_item_textview, new SubCategoryClickListener(this, position, categoryBean));
    }
}
