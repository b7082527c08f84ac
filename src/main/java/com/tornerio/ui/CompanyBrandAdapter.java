package com.tornerio.ui;

import android.content.Context;
import android.view.View;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.response.CompanyBrandResponse;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

class CompanyBrandAdapter
        extends SimpleRecyclerAdapter<CompanyBrandResponse.TypesBean.BrandBean> {
    final CompanyBrandListActivity activity;

    public CompanyBrandAdapter(CompanyBrandListActivity companyBrandListActivity, Context context, int itemLayoutResId, ArrayList<CompanyBrandResponse.TypesBean.BrandBean> brands) {
        super(context, itemLayoutResId, brands);
        this.activity = companyBrandListActivity;
    }

    /**
     * Binds one brand row; the position goes onto the root view as its tag so the activity's
     * click handler can find the item.
     */
    @Override
    protected void convert(ListItemHolder listItemHolder, int position, CompanyBrandResponse.TypesBean.BrandBean brandBean) {
        listItemHolder.setImageUrl(R.id.iv_brand_icon, brandBean.getImageUrl());
        listItemHolder.setText(R.id.tv_title, brandBean.getName());
        listItemHolder.setText(R.id.tv_regNo, brandBean.getRegNo());
        // Class shown as number and name joined by a dash, e.g. "9-" followed by the class name.
        listItemHolder.setText(R.id.tv_clsName, brandBean.getIntCls() + "-" + brandBean.getClsName());
        listItemHolder.setText(R.id.tv_appDate, StringUtils.tranDiffDateFormat(brandBean.getAppDate(), "yyyy/MM/dd H:mm:ss"));
        listItemHolder.setText(R.id.tv_flowStatusDesc, brandBean.getFlowStatusDesc());
        listItemHolder.setClickListenerWithTag(R.id.ll_root, this.activity, position);
        // tv_date_ago is visible only when the application date is within ninety days, otherwise
        // gone; both branches are set because rows are reused.
        if (CompanyBrandListActivity.isWithinNinetyDays(brandBean.getAppDate())) {
            listItemHolder.setVisibility(R.id.tv_date_ago, View.VISIBLE);
        } else {
            listItemHolder.setVisibility(R.id.tv_date_ago, View.GONE);
        }
    }
}
