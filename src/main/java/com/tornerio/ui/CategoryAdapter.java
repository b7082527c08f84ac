/*
 * Renders the top-level categories of CategorySeleteActivity as single text cells, showing each
 * industry name. The cell whose position equals activity.selectedIndex is drawn in category_orange
 * with white text. Each cell gets a CategoryItemClickListener carrying its position.
 */
package com.tornerio.ui;

import android.content.Context;
import android.graphics.Color;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.CategoryBean;
import com.example.ui.R;

import java.util.List;

class CategoryAdapter extends SimpleListAdapter<CategoryBean> {
    final CategorySeleteActivity activity;

    CategoryAdapter(CategorySeleteActivity activity, Context context, int layoutId, List<CategoryBean> list) {
        super(context, layoutId, list);
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int position, CategoryBean itemData) {
        holder.setText(R.id.tv, itemData.getIndustryName());
        // Both branches set background and text color, so a cell that stops being selected is put
        // back to translant with black text.
        if (position == activity.selectedIndex) {
            holder.setBackgroundResource(R.id.tv, R.color.category_orange);
            holder.setTextColor(R.id.tv, Color.WHITE);
        } else {
            holder.setBackgroundResource(R.id.tv, R.color.translant);
            holder.setTextColor(R.id.tv, Color.BLACK);
        }
        holder.setClickListener(R.id.tv, new CategoryItemClickListener(this, position));
    }
}
