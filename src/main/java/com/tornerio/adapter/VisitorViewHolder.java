/*
 * Holds one visitor row's views: a time header with a year and three time lines, the visitor's
 * picture and name, and company and posting texts. Binding a recycled row can skip the view
 * lookups.
 */
package com.tornerio.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the row views of a recent visitor, stored as the row view's tag.
 */
class VisitorViewHolder {

    RelativeLayout timeLayout;
    TextView yearText;
    TextView timeLine1;
    TextView timeLine2;
    TextView timeLine3;
    ImageView headImage;
    TextView userNameText;
    TextView visitTimeText;
    TextView companyNameText;
    TextView companyCityText;
    TextView line1;
    TextView positionText;
    TextView supplyContentText;
    TextView purchaseContentText;
    TextView recruitContentText;
    ImageView addFriendIcon;
}
