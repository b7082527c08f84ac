/*
 * Click listener that forwards every click to the GroupDongTaiActivity's onBackPressed, so the
 * clicked view behaves as a back button.
 */
package com.tornerio.ui;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {

    private final GroupDongTaiActivity activity;

    BackClickListener2(GroupDongTaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.onBackPressed();
    }
}
