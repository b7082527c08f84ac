/*
 * Closes WShopPromptActivity on click; no result is set here.
 */
package com.tornerio.ui;

import android.view.View;

class WShopPromptCloseListener implements View.OnClickListener {
    final WShopPromptActivity activity;

    WShopPromptCloseListener(WShopPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
