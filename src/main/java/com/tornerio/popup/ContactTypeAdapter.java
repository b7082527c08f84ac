/*
 * Binds each company type label in the contact filter grid: white text on the orange rounded
 * drawable when it equals the popup's selectedCompany, the content text color on the plain rounded
 * drawable otherwise. Each cell gets a ContactTypeClickListener carrying its label.
 */
package com.tornerio.popup;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.example.ui.R;

import java.util.List;

class ContactTypeAdapter extends SimpleListAdapter<String> {
    final ContactFilterPopup popup;

    ContactTypeAdapter(ContactFilterPopup popup, Context context, int resource, List items) {
        super(context, resource, items);
        this.popup = popup;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int position, String item) {
        if (item.equals(this.popup.selectedCompany)) {
            holder.setTextWithColorAndBackground(R.id.tv_item_filter, item, this.popup.activity.getResources().getColor(R.color.white), R.drawable.corners_btn_orange);
        } else {
            holder.setTextWithColorAndBackground(R.id.tv_item_filter, item, this.popup.activity.getResources().getColor(R.color.text_content_bg), R.drawable.corners_bg);
        }
        holder.setClickListener(R.id.tv_item_filter, new ContactTypeClickListener(this, item));
    }
}
