/*
 * Caches the views of one contact_item row so ContactSortAdapter.getView can rebind a recycled row
 * without repeated lookups.
 */
package com.tornerio.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.view.RoundAngleImageView;

/**
 * 联系人ViewHolder 
 * 
 * 
 */
final class ContactViewHolder {
	LinearLayout sortKeyLayout;
    TextView sortKey;
    TextView name;
    RoundAngleImageView headImage;
}
