/*
 * Caches the child views of one ContactListAdapter2 row so that getView can rebind without
 * searching the view tree. An instance is stored as the row's tag.
 */
package com.tornerio.adapter;

import android.widget.TextView;

import com.tornerio.view.RoundAngleImageView;

class ContactListHolder {

    RoundAngleImageView avatarImage;
    public TextView avatarTextView;
    public TextView nameView;
    public TextView addressView;
    public TextView companyView;
    public TextView productView;
    public TextView jobView;

    final ContactListAdapter2 adapter;

    ContactListHolder(ContactListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
