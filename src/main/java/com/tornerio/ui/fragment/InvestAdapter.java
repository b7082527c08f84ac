/*
 * Shows one name per investment entry and makes each name clickable, with the fragment itself as
 * the click listener.
 */
package com.tornerio.ui.fragment;

import android.content.Context;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.CommonCompanyItem;
import com.example.ui.R;

import java.util.List;

class InvestAdapter extends SimpleRecyclerAdapter<CommonCompanyItem.TypesEntity.InvestListEntity> {
    final CompanyInfoAssociationFragment fragment;

    InvestAdapter(CompanyInfoAssociationFragment fragment, Context context, int layoutResId, List dataList) {
        super(context, layoutResId, dataList);
        this.fragment = fragment;
    }
    @Override
    protected void convert(ListItemHolder holder, int position, CommonCompanyItem.TypesEntity.InvestListEntity item) {
        holder.setText(R.id.tv_company_info_association, item.getName());
        // The row position is stored as the view's tag, so the single shared listener can tell
        // which entry was tapped.
        holder.setClickListenerWithTag(R.id.tv_company_info_association, fragment, position);
    }
}
