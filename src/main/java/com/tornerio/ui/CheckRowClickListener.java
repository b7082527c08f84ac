/*
 * A tap anywhere on the row is forwarded to the row's checkbox with performClick, so the
 * checkbox's own click listener runs.
 */
package com.tornerio.ui;

import android.view.View;

import com.example.ui.R;

class CheckRowClickListener implements View.OnClickListener {
    final GroupContactAdapter adapter;

    CheckRowClickListener(GroupContactAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        v.findViewById(R.id.checkbox).performClick();
    }
}
