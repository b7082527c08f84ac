/*
 * Binds each court lawsuit bean to one row of a recycler list, filling in the court name, case
 * number and a formatted submission date. Row clicks go to the CompanyLawsuitActivity, which is
 * passed as the listener. Each row carries its position as a tag so the activity can look the item
 * up.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.response.CompanyLawsuitResponse;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

class CompanyLawsuitAdapter extends SimpleRecyclerAdapter<CompanyLawsuitResponse.TypesBean.LawsuitBean> {

    private final CompanyLawsuitActivity activity;

    public CompanyLawsuitAdapter(CompanyLawsuitActivity activity, Context context, int itemLayoutResId, ArrayList<CompanyLawsuitResponse.TypesBean.LawsuitBean> data) {
        super(context, itemLayoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(ListItemHolder itemHolder, int position, CompanyLawsuitResponse.TypesBean.LawsuitBean lawsuitBean) {
        itemHolder.setText(R.id.tv_court_name, lawsuitBean.getCourt() );
        itemHolder.setText(R.id.tv_case_number, lawsuitBean.getCaseno());
        // submittime must be a numeric string. A null or non-numeric value makes parseLong throw,
        // and the date is then shown blank.
        try {
            // Only NumberFormatException is caught. The date text is set on every bind in both
            // branches, so a reused row never keeps an older date.
            itemHolder.setText(R.id.tv_case_date, StringUtils.transformTimeByDay(Long.parseLong(lawsuitBean.getSubmittime())));
        } catch (NumberFormatException e) {
            itemHolder.setText(R.id.tv_case_date, "");
        }

        // The position is attached as a tag so that one listener shared by all rows can tell which
        // row was clicked.
        itemHolder.setClickListenerWithTag( R.id.rl_lawsuit_item, activity, position);
    }

}
