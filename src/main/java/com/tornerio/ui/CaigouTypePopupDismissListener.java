/*
 * When the type popup is dismissed, this sets the activity's alapBg view to GONE, so the view
 * stops drawing and takes no space.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.PopupWindow;

class CaigouTypePopupDismissListener implements PopupWindow.OnDismissListener {
    final CaigouListActivity activity;

    CaigouTypePopupDismissListener(CaigouListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.alapBg.setVisibility(View.GONE);
    }
}
