/*
 * Handles item clicks on the BusinessFragment list. Only position 0 acts: it starts
 * NewFriendActivity with the extra "type" set to "business", and clicks at other positions do
 * nothing.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvanix.ichat.activity.NewFriendActivity;

class BusinessItemClickListener implements AdapterView.OnItemClickListener {
    final  BusinessFragment fragment;

    BusinessItemClickListener( BusinessFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();

        switch (position) {
            case 0:
                intent.setClass(this.fragment.getActivity(), NewFriendActivity.class);
                intent.putExtra("type", "business");
                this.fragment.startActivity(intent);
                break;
        }
    }
}
