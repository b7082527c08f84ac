/*
 * Caches the three row views that ContactListAdapter looks up once per inflated row.
 */
package com.tornerio.adapter;

import android.widget.TextView;

import com.tornerio.view.MyTextView;

class ContactViewHolder2 {

    public TextView nameView;
    public TextView phoneView;
    public MyTextView addFriendView;

}
