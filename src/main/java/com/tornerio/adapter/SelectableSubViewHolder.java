/*
 * Public holder for the name text, select icon and container of one sub-list row, as filled in
 * SelectableSubIndustryAdapter.getView.
 */
package com.tornerio.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SelectableSubViewHolder {
    public TextView nameText;
    public ImageView selectIcon;
    public RelativeLayout layoutContainer;
}
