/*
 * Holds the views of one IndustryRecyclerAdapter row: the section title, the big-industry name and
 * the CategoryHorizontalScrollView that receives the mid-level industry list. They are looked up
 * once in the constructor and reused on every bind.
 */
package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tornerio.view.CategoryHorizontalScrollView;
import com.example.ui.R;

public class IndustryRowHolder extends RecyclerView.ViewHolder {
    final IndustryRecyclerAdapter parent;

    TextView titleView;
    TextView nameView;
    CategoryHorizontalScrollView tabStrip;

    /*************
     *  小分类横向布局处理
     **************/


    public IndustryRowHolder(IndustryRecyclerAdapter adapter,View view) {
        super(view);
        this.parent = adapter;
        titleView = (TextView) view.findViewById(R.id.item_fandproduct_title);
        nameView = (TextView) view.findViewById(R.id.item_product_name);
        tabStrip = (CategoryHorizontalScrollView) view.findViewById(R.id.item_title_strip);
    }
}
