/*
 * Binds a list of CompanyDetailItem entries to a RecyclerView that mixes two kinds of row: company
 * cards and investor rows. getItemViewType maps each item's type field to a holder constant, and
 * onCreateViewHolder inflates the layout that matches that constant. onBindViewHolder then checks
 * the holder's class to decide which fields to fill. Items of type 1 become card titles, type 2
 * become card key/value lines and type 3 become investor rows, all from the one list given to the
 * constructor.
 */
package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.bean.CompanyDetailItem;
import com.example.ui.R;

import java.util.ArrayList;

/**
 * 企业详情介绍
 *
 */
public class CompanyDetailAdapter extends RecyclerView.Adapter {

    /**
     * The list is kept by reference, so changes the caller makes show up the next time a row is
     * bound.
     */
    ArrayList<CompanyDetailItem> items;


    public CompanyDetailAdapter(ArrayList<CompanyDetailItem> list) {
        this.items = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows.
        return items != null ? items.size() : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CompanyDetailItem item = items.get(position);
        // The holder's class was fixed by onCreateViewHolder from the view type, and it selects
        // which fields are bound. An investor row's number is joined with "" so that setText
        // receives a string and not an int, which it would read as a resource id.
        if (holder instanceof CompanyCardHolder) {
            ((CompanyCardHolder) holder).dividerView.setVisibility(View.GONE);
            // Type 1 shows only the title layout, with infoKey as the heading. Type 2 shows only
            // the content layout, with infoKey and infoValue. Both branches set the visibility of
            // both layouts because a recycled holder may last have shown the other type.
            if (item.type == 1) {
                ((CompanyCardHolder) holder).titleLayout.setVisibility(View.VISIBLE);
                ((CompanyCardHolder) holder).contentLayout.setVisibility(View.GONE);
                ((CompanyCardHolder) holder).titleView.setText(item.infoKey);

            } else if (item.type == 2) {
                ((CompanyCardHolder) holder).titleLayout.setVisibility(View.GONE);
                ((CompanyCardHolder) holder).contentLayout.setVisibility(View.VISIBLE);
                ((CompanyCardHolder) holder).keyView.setText(item.infoKey);
                ((CompanyCardHolder) holder).valueView.setText(item.infoValue);

            }
        } else if (holder instanceof InvestorHolder) {
            ((InvestorHolder) holder).numberView.setText(item.number + "");
            ((InvestorHolder) holder).investorNameView.setText(item.investorName);
            ((InvestorHolder) holder).subscribeTypeView.setText(item.subscribeType);
            ((InvestorHolder) holder).subscribeAmountView.setText(item.subscribeAmount);
            ((InvestorHolder) holder).subscribeTimeView.setText(item.subscribeTime);
            ((InvestorHolder) holder).paidTypeView.setText(item.paidType);
            ((InvestorHolder) holder).paidAmountView.setText(item.paidAmount);
            ((InvestorHolder) holder).paidTimeView.setText(item.paidTime);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Types 1 and 2 share the card layout and type 3 uses the investor layout. For example, an
        // item of type 2 returns 0x02 and is built as a CompanyCardHolder.
        if (items.get(position).type == 1 || items.get(position).type == 2) {
            return CompanyCardHolder.TYPE_CARD;
        } else if (items.get(position).type == 3) {
            return InvestorHolder.TYPE_INVESTOR;
        }
        return 8;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot set to false, so RecyclerView attaches the row itself while
        // the parent's layout params still apply. Each holder gets this adapter as its parent.
        return (viewType == CompanyCardHolder.TYPE_CARD) ? new CompanyCardHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.company_card_item, parent, false))
                : (viewType == InvestorHolder.TYPE_INVESTOR) ? new InvestorHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.repyear_investor_item, parent, false)) : null;
    }
}
