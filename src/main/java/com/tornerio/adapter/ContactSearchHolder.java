/*
 * Caches the views of one ContactSearchAdapter row. They are found once when the row is inflated
 * and kept in the row's tag, and addButton gets a fresh click listener on each bind.
 */
package com.tornerio.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 名片搜索条目视图
 *
 */
class ContactSearchHolder {

    public ImageView avatar;
    public TextView companyView;
    public TextView nameView;
    public TextView phoneView;
    public Button addButton;
    public Button alreadyButton;
    final ContactSearchAdapter adapter;

    ContactSearchHolder(ContactSearchAdapter adapter) {
        this.adapter = adapter;
    }
}
