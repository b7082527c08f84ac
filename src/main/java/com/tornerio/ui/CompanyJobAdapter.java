/*
 * Binds one job posting to each row of a recycler list. The SimpleRecyclerAdapter base calls
 * convert for each position with the matching bean. Convert copies the bean's title, a shortened
 * creation time and four labelled fields into the row's text views.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.CompanyJobBean;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

class CompanyJobAdapter extends SimpleRecyclerAdapter<CompanyJobBean.TypesBean.JobsBean> {

    private final CompanyJobActivity activity;

    public CompanyJobAdapter(CompanyJobActivity activity, Context context, int itemLayoutResId, ArrayList<CompanyJobBean.TypesBean.JobsBean> data) {
        super(context, itemLayoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(ListItemHolder itemHolder, int position, CompanyJobBean.TypesBean.JobsBean jobsBean) {

        itemHolder.setText(R.id.top_left_txt, jobsBean.getTitle());
        // cut the last 8 characters off the creation time
        if (StringUtils.isNotEmpty(jobsBean.getCreateTime())) {
            // substring needs the value to be at least 8 characters long; for a 19-character time,
            // the first 11 characters are shown. When the check fails, the view is not written and
            // keeps its previous text.
            itemHolder.setText(R.id.top_right_txt, jobsBean.getCreateTime().substring(0, jobsBean.getCreateTime().length() - 8));
        }

        // Each field is prefixed with a fixed label and concatenated as is, so a null value
        // appears as the text null.
        itemHolder.setText(R.id.job_saraly_txt, "月薪: " + jobsBean.getSalary());
        itemHolder.setText(R.id.job_address_txt, "地点: " + jobsBean.getArea());
        itemHolder.setText(R.id.job_education_txt, "学历: " + jobsBean.getEducation());
        itemHolder.setText(R.id.job_source_txt, "来源: " + jobsBean.getSource());
    }
}
