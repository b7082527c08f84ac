/*
 * Shows top-level industries in a RecyclerView: at most three rows, each with its name and a
 * horizontal strip of its mid-level industries. onCreateViewHolder builds an IndustryRowHolder
 * from the shared layout, and onBindViewHolder fills it, showing the section title only above the
 * first row. Row clicks go to the TabClickListener in listener when one is set.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.bean.IndustryItem;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 行业分类列表适配器
 *
 */
public class IndustryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-visible so that IndustryItemClickListener can call it. Binding checks it to decide
     * whether a row gets a click handler.
     */
    TabClickListener listener;
    private ArrayList<IndustryItem.ContentEntity.DataInfoEntity> data;
    private int maxCount = 3;
    private Context context;

    public IndustryRecyclerAdapter(Context context, ArrayList<IndustryItem.ContentEntity.DataInfoEntity> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public int getItemCount() {
        // Five industries give three rows and two industries give two rows, so only the first
        // three entries are ever bound.
        return data.size() <= maxCount ? data.size() : maxCount;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IndustryRowHolder rowHolder = (IndustryRowHolder) holder;
        List<IndustryItem.ContentEntity.DataInfoEntity.MidIndustrysEntity> midIndustryList = data.get(position).getMidIndustrys();
        // Only position 0 shows the title. Setting both states keeps a recycled row from carrying
        // the title to a later position.
        if (position == 0) {
            rowHolder.titleView.setVisibility(View.VISIBLE);
        } else {
            rowHolder.titleView.setVisibility(View.GONE);
        }
        rowHolder.nameView.setText(data.get(position).getBigIndustryName());
        rowHolder.tabStrip.setListToTab(midIndustryList);
        if (listener != null) {
            // A new listener on each bind captures the position the holder is bound to now.
            holder.itemView.setOnClickListener(new IndustryItemClickListener(this, holder, position));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_fandproduct_layout, parent, false);
        return new IndustryRowHolder(this,convertView);
    }
}
