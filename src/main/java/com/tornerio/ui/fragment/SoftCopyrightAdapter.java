package com.tornerio.ui.fragment;

import android.content.Context;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.response.CopyrightResponse;
import com.example.ui.R;

import java.util.ArrayList;

class SoftCopyrightAdapter extends SimpleRecyclerAdapter<CopyrightResponse.TypesBean.SoftrightBean> {
    final SoftCopyrightFragment fragment;

    public SoftCopyrightAdapter(SoftCopyrightFragment fragment, Context context, int resource, ArrayList<CopyrightResponse.TypesBean.SoftrightBean> datas) {
        super(context, resource, datas);
        this.fragment = fragment;
    }


    @Override
    protected void convert(ListItemHolder holder, final int position, CopyrightResponse.TypesBean.SoftrightBean item) {

        // Every field is set on each bind, so a recycled row never shows text left over from an
        // earlier entry.
        holder.setText(R.id.tv_copyright_name, item.getName());

        holder.setText(R.id.tv_short_name, item.getShortName());
        holder.setText(R.id.tv_registerNo, item.getRegisterNo());

        // The application date passes through the fragment's shortenText helper before display.
        holder.setText(R.id.tv_registerAperDate, fragment.shortenText(item.getRegisterAperDate()));


    }


}
