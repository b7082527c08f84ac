/*
 * When the area popup is dismissed, this hides the activity's alapBg view by setting it GONE, so
 * it no longer draws or takes space.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.PopupWindow;

class CaigouAreaPopupDismissListener implements PopupWindow.OnDismissListener {
    final CaigouListActivity activity;

    CaigouAreaPopupDismissListener(CaigouListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.alapBg.setVisibility(View.GONE);
    }
}
