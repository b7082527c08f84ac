/*
 * Holds the eight text views of a CompanyDetailAdapter investor row: the row number, the investor
 * name, and the method, amount and time of both the subscribed and the paid contribution. All are
 * found once in the constructor and filled from CompanyDetailItem fields on bind.
 */
package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.ui.R;

class InvestorHolder extends RecyclerView.ViewHolder {

    /**
     * View type that CompanyDetailAdapter uses for items of type 3. It has to stay distinct from
     * CompanyCardHolder.TYPE_CARD.
     */
    static final int TYPE_INVESTOR = 0X04;
    final CompanyDetailAdapter parent;


    final TextView numberView;
    final TextView investorNameView;
    final TextView subscribeTypeView;
    final TextView subscribeAmountView;
    final TextView subscribeTimeView;
    final TextView paidTypeView;
    final TextView paidAmountView;
    final TextView paidTimeView;

    public InvestorHolder(CompanyDetailAdapter parent, View view) {
        super(view);
        this.parent = parent;
        numberView = (TextView) view.findViewById(R.id.tv_investor_number);
        investorNameView = (TextView) view.findViewById(R.id.tv_investor_name);
        subscribeTypeView = (TextView) view.findViewById(R.id.tv_subscribe_method_value);
        subscribeAmountView = (TextView) view.findViewById(R.id.tv_subscribe_amount_value);
        subscribeTimeView = (TextView) view.findViewById(R.id.tv_subscribe_time_value);
        paidTypeView = (TextView) view.findViewById(R.id.tv_pay_method_value);
        paidAmountView = (TextView) view.findViewById(R.id.tv_pay_amount_value);
        paidTimeView = (TextView) view.findViewById(R.id.tv_pay_time_value);
    }
}
