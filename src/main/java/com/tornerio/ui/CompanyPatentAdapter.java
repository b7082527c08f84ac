/*
 * Binds patent beans to recycler rows, showing the title, legal status, formatted publication date
 * and kind description. A marker view appears for recent patents, as decided by
 * CompanyPatentActivity.isWithinNinetyDays. Row clicks go to the activity as the listener, with
 * the position as the tag.
 */
package com.tornerio.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.response.CompanyPatentResponse;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

class CompanyPatentAdapter extends SimpleRecyclerAdapter<CompanyPatentResponse.TypesBean.PatentBean> {

    private final CompanyPatentActivity activity;

    public CompanyPatentAdapter(CompanyPatentActivity activity, Context context, int itemLayoutResId, ArrayList<CompanyPatentResponse.TypesBean.PatentBean> data) {
        super(context, itemLayoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(ListItemHolder itemHolder, int position, CompanyPatentResponse.TypesBean.PatentBean patentBean) {
        itemHolder.setText(R.id.tv_title, patentBean.getTitle());
        // An empty or null status falls back to a fixed default text instead of a blank view.
        itemHolder.setText(R.id.tv_legalStatusDesc, TextUtils.isEmpty(patentBean.getLegalStatusDesc()) ? "审查中-公开"  : patentBean.getLegalStatusDesc());
        // The publication date is passed to StringUtils.tranDiffDateFormat together with the
        // pattern given here.
        itemHolder.setText(R.id.tv_publish_date, StringUtils.tranDiffDateFormat(patentBean.getPublicationDate(), "yyyy-MM-dd HH:mm:ss"));
        itemHolder.setText(R.id.tv_kindCodeDesc, patentBean.getKindCodeDesc());
        // The marker is shown or hidden on every bind so that a reused row never keeps the
        // previous patent's state.
        if (CompanyPatentActivity.isWithinNinetyDays(patentBean.getPublicationDate())) {
            itemHolder.setVisibility(R.id.tv_date_ago, View.VISIBLE);
        } else {
            itemHolder.setVisibility(R.id.tv_date_ago, View.GONE);
        }

        // The activity receives the click and reads the position tag to find the patent in its
        // patentList.
        itemHolder.setClickListenerWithTag(R.id.ll_patent, activity, position);
    }

}
