/*
 * Renders a company card list in which each item is either a section heading or a key/value row.
 * Each bind switches which of the two sub-layouts is visible. The separator after the key is
 * hidden on the last row, found by comparing the position with the size of the fragment's card
 * list.
 */
package com.tornerio.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.example.ui.R;

import java.util.List;

class CompanyCardAdapter extends SimpleRecyclerAdapter<CompanyCardItem> {
    final CompanyInfoDeatialCardFragment fragment;
    CompanyCardAdapter(CompanyInfoDeatialCardFragment companyInfoDeatialCardFragment, Context context, int layoutResId, List dataList) {
        super(context, layoutResId, dataList);
        this.fragment = companyInfoDeatialCardFragment;
    }
    @Override
    protected void convert(ListItemHolder holder, int position, CompanyCardItem item) {
        // Both sub-layouts are set on every bind because a recycled holder keeps whatever
        // visibility its previous item left.
        if (item.isTitle) {
            holder.setVisibility(R.id.ll_card_title, View.VISIBLE);
            holder.setVisibility(R.id.ll_card_content, View.GONE);
            holder.setText(R.id.tv_card_title, item.title);
        } else {
            holder.setVisibility(R.id.ll_card_title, View.GONE);
            holder.setVisibility(R.id.ll_card_content, View.VISIBLE);
            holder.setText(R.id.tv_card_value, item.value);
            if (TextUtils.isEmpty(item.title)) {
                holder.setVisibility(R.id.tv_card_key, View.GONE);
                holder.setVisibility(R.id.tv_shape_two, View.GONE);
            } else {
                holder.setVisibility(R.id.tv_card_key, View.VISIBLE);
                holder.setText(R.id.tv_card_key, item.title);
                holder.setVisibility(R.id.tv_shape_two, View.VISIBLE);
                // Hides the separator only on the final item; with 5 card items that is position
                // 4. This relies on the adapter's list and fragment.cardItems having the same
                // length.
                if (position == fragment.cardItems.size() - 1) {
                    holder.setVisibility(R.id.tv_shape_two, View.GONE);
                }
            }
        }
    }
}
