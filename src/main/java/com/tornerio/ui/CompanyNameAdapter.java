/*
 * Recycler adapter that shows each company name string and sends row clicks to
 * AutoMatchCompanyActivity. Each row is tagged with its position as an Integer, so the listener
 * can tell rows apart.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.example.ui.R;

import java.util.ArrayList;

class CompanyNameAdapter extends SimpleRecyclerAdapter<String> {
    final AutoMatchCompanyActivity activity;

    public CompanyNameAdapter(AutoMatchCompanyActivity activity, Context context, int itemLayoutId, ArrayList coms) {
        super(context, itemLayoutId, coms);
        this.activity = activity;
    }

    @Override
    protected void convert(ListItemHolder holder, int position, String item) {
        holder.setText(R.id.tv_company_name, item);
        holder.setClickListenerWithTag(R.id.ll_company_name, this.activity, Integer.valueOf(position));
    }
}
