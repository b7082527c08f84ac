/*
 * Holds the views of one company card row for CompanyDetailAdapter and looks each one up once in
 * the constructor, so binding only sets text and visibility. A card row shows either its title
 * layout or its key/value content layout, and the adapter picks one for each item.
 */
package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ui.R;

class CompanyCardHolder extends RecyclerView.ViewHolder {

    /**
     * View type that CompanyDetailAdapter returns for items of type 1 or 2. It has to differ from
     * InvestorHolder.TYPE_INVESTOR so that the two layouts are never swapped.
     */
    static final int TYPE_CARD = 0X02;
    final CompanyDetailAdapter parent;


    final LinearLayout titleLayout, contentLayout;
    final TextView keyView, valueView, dividerView, titleView;

    public CompanyCardHolder(CompanyDetailAdapter parent, View view) {
        super(view);
        this.parent = parent;
        titleLayout = (LinearLayout) view.findViewById(R.id.ll_card_title);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_card_content);
        titleView = (TextView) view.findViewById(R.id.tv_card_title);
        keyView = (TextView) view.findViewById(R.id.tv_card_key);
        valueView = (TextView) view.findViewById(R.id.tv_card_value);
        dividerView = (TextView) view.findViewById(R.id.tv_divide_item);
    }
}
