/*
 * Binds each DisHonestBean record to a row of the CompanyDishonestActivity list. The name, case
 * code and publish date go to three text views. The row's root gets the activity as click
 * listener, with the position as its tag so the activity can find the record.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.response.DishonestResponse;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

class DishonestAdapter
        extends SimpleRecyclerAdapter<DishonestResponse.TypesBean.DisHonestBean> {
    final CompanyDishonestActivity activity;

    public DishonestAdapter(CompanyDishonestActivity companyDishonestActivity, Context context, int itemLayoutResId, ArrayList<DishonestResponse.TypesBean.DisHonestBean> records) {
        super(context, itemLayoutResId, records);
        this.activity = companyDishonestActivity;
    }

    @Override
    protected void convert(ListItemHolder listItemHolder, int position, DishonestResponse.TypesBean.DisHonestBean disHonestBean) {
        listItemHolder.setText(R.id.tv_court_name, disHonestBean.getIname());
        listItemHolder.setText(R.id.tv_case_number, disHonestBean.getCasecode());
        // publishdate is parsed with Long.parseLong before StringUtils.transformTimeByDay formats
        // it. A value that is not a whole number makes the parse throw.
        listItemHolder.setText(R.id.tv_case_date, StringUtils.transformTimeByDay(Long.parseLong(disHonestBean.getPublishdate())));
        listItemHolder.setClickListenerWithTag(R.id.rl_lawsuit_item, this.activity, position);
    }
}
