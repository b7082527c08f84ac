package com.tornerio.ui.fragment;

import android.content.Context;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.response.CopyrightResponse;
import com.example.ui.R;

import java.util.ArrayList;

class CopyrightAdapter extends SimpleRecyclerAdapter<CopyrightResponse.TypesBean.CopyrightBean> {

    /**
     * The fragment is held only to reach its truncate helper.
     */
    final ProductionCopyrightFragment owner;

    public CopyrightAdapter(final ProductionCopyrightFragment owner, final Context context,
                            final int itemLayoutResId, final ArrayList<CopyrightResponse.TypesBean.CopyrightBean> data) {
        super(context, itemLayoutResId, data);
        this.owner = owner;
    }

    @Override
    protected void convert(final ListItemHolder holder, final int position, final CopyrightResponse.TypesBean.CopyrightBean copyright) {
        holder.setText(R.id.tv_copyright_name, copyright.getName());
        holder.setText(R.id.tv_category, copyright.getCategory());
        holder.setText(R.id.tv_registerNo, copyright.getRegisterNo());
        // The three dates share one formatting rule because it lives in the fragment.
        holder.setText(R.id.tv_registerDate, owner.truncate(copyright.getRegisterDate()));
        holder.setText(R.id.tv_finishDate, owner.truncate(copyright.getFinishDate()));
        holder.setText(R.id.tv_publishDate, owner.truncate(copyright.getPublishDate()));
    }
}
