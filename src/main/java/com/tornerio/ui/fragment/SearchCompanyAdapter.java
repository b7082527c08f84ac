/*
 * Binds company search results to rows with alternating background colors, name, legal person and
 * establish time. Each row's click target is tagged with its position for the fragment's click
 * listener.
 */
package com.tornerio.ui.fragment;

import android.content.Context;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.SearchCompanyItem;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

class SearchCompanyAdapter extends SimpleRecyclerAdapter<SearchCompanyItem.TypesBean.CompanyEntity> {
    final SearchCompanyFragment fragment;

    public SearchCompanyAdapter(SearchCompanyFragment fragment, Context context, int layoutId, ArrayList mData) {
        super(context, layoutId, mData);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ListItemHolder viewHolder, int position, SearchCompanyItem.TypesBean.CompanyEntity item) {
        // Even rows are white and odd rows use item_color, so position 0 is white and position 1
        // is tinted; both branches set it because recycled holders keep the old color.
        if (position % 2 == 0) {
            viewHolder.setBackgroundResource(R.id.item_purchase_top_layout, R.color.white);
        } else {
            viewHolder.setBackgroundResource(R.id.item_purchase_top_layout, R.color.item_color);
        }
        viewHolder.setText(R.id.item_company_name, item.getCompanyName());
        viewHolder.setText(R.id.item_search_companyinfo_user, "法人代表: " + item.getLegalPersonName());
        // The time text is set only when present, and cleared otherwise so a recycled view
        // does not keep an earlier row's value.
        if (StringUtils.isNotEmpty(item.getEstiblishTime())) {
            viewHolder.setText(R.id.item_search_companyinfo_in_time, "注册时间: " + item.getEstiblishTime());
        } else {
            viewHolder.setText(R.id.item_search_companyinfo_in_time, "");
        }
        // The position tag is what SearchCompanyItemClickListener reads back to find the company
        // in companies.
        viewHolder.setClickListenerWithTag(R.id.item_search_company_layout, this.fragment.clickListener, position);
    }
}
