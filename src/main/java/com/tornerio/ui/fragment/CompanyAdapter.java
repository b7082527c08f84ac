/*
 * Binds each company entry to one row of the company search list: the name, the main product, the
 * address and a click target handled by the fragment's click listener. Only the first row shows
 * the top title. The address text and its arrow are shown or hidden together, depending on whether
 * an address is present.
 */
package com.tornerio.ui.fragment;

import android.content.Context;
import android.view.View;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.CompanyItem;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

class CompanyAdapter extends SimpleRecyclerAdapter<CompanyItem.TypesBean.CompanyEntity> {

    final SearchByCompanyFragment owner;

    public CompanyAdapter(final SearchByCompanyFragment owner, final Context context,
                          final int itemLayoutResId, final ArrayList<CompanyItem.TypesBean.CompanyEntity> data) {
        super(context, itemLayoutResId, data);
        this.owner = owner;
    }

    @Override
    protected void convert(final ListItemHolder holder, final int position, final CompanyItem.TypesBean.CompanyEntity company) {
        // Every bind sets the fragment's header image from the row being bound, so the header
        // shows whichever row was bound last.
        owner.headerImage.setImageUrl(company.getBgImageUrl());
        if (position == 0) {
            holder.setVisibility(R.id.item_searchcompany_top_title, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.item_searchcompany_top_title, View.GONE);
        }
        holder.setText(R.id.item_company_name, company.getCompanyName());
        // An empty main product is shown as a fixed placeholder text.
        holder.setText(R.id.item_company_fillproduct, StringUtils.isNotEmpty(company.getMainProduct())
                ? company.getMainProduct() : "未填写");
        if (StringUtils.isNotEmpty(company.getCompanyAddress())) {
            holder.setVisibility(R.id.item_text_right, View.VISIBLE);
            holder.setVisibility(R.id.img_right, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.img_right, View.GONE);
            holder.setVisibility(R.id.item_text_right, View.GONE);
        }
        holder.setText(R.id.item_text_right, company.getCompanyAddress());
        // The row position is stored as the view tag, and CompanyItemClickListener reads it back
        // to index the fragment's company list.
        holder.setClickListenerWithTag(R.id.search_company_layout, owner.clickListener, position);
    }
}
