/*
 * Binds programme beans to RecyclerView rows. For each row it loads the icon image, sets the
 * title, sets a tags line and a category line built with fixed Chinese labels, and adds a click
 * listener that opens the entry's detail page.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.ZhaoMeiCommonBean;
import com.example.ui.R;

import java.util.List;

class ProgrammeListAdapter extends SimpleRecyclerAdapter<ZhaoMeiCommonBean> {
    final ElectronicsProgrammeActivtity activity;

    public ProgrammeListAdapter(ElectronicsProgrammeActivtity activity, Context context, int contentViewLayoutId, List<ZhaoMeiCommonBean> list) {
        super(context, contentViewLayoutId, list);
        this.activity = activity;
    }

    @Override
    protected void convert(ListItemHolder holder, int position, ZhaoMeiCommonBean model) {
        holder.loadImage(R.id.left_program_icon, model.getImgurl());
        holder.setText(R.id.item_electro_program_title, (CharSequence) model.getTitle());
        holder.setText(R.id.item_electro_program_content, (CharSequence) ("标签 : "
                + model.getKeys()));
        holder.setText(R.id.item_electro_program_boom, (CharSequence) ("分类 : " + model.getCategoryName()));

        // A new listener is made on each bind, so it holds the model for the position being bound.
        holder.setClickListener(R.id.item_content_layout, new ProgrammeItemClickListener(this, model));
    }
}
