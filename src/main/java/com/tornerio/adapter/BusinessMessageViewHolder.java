/*
 * Caches the child views of one message row; it is stored as the row's tag so a recycled row skips
 * the view lookups.
 */
package com.tornerio.adapter;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

class BusinessMessageViewHolder {
    public TextView titleView;
    public TextView ageView;
    public TextView dateView;
    public TextView addressView;
    public ImageView logoView;
    public GridView gridView;
    public TextView messageView;
    public TextView replyView;

}
