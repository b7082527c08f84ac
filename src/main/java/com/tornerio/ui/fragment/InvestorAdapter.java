/*
 * Binds investor entries to rows by setting only each entry's name into the association text view.
 * Unlike InvestAdapter, these rows get no click listener.
 */
package com.tornerio.ui.fragment;

import android.content.Context;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.CommonCompanyItem;
import com.example.ui.R;

import java.util.List;

class InvestorAdapter extends SimpleRecyclerAdapter<CommonCompanyItem.TypesEntity.InvestorListEntity> {
    final CompanyInfoAssociationFragment fragment;

    InvestorAdapter(CompanyInfoAssociationFragment fragment, Context context, int layoutResId, List dataList) {
        super(context, layoutResId, dataList);
        this.fragment = fragment;
    }
    @Override
    protected void convert(ListItemHolder holder, int position, CommonCompanyItem.TypesEntity.InvestorListEntity item) {
        holder.setText(R.id.tv_company_info_association, item.getName());
    }
}
