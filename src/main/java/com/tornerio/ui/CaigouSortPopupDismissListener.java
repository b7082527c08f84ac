/*
 * When the sort popup is dismissed, this hides the activity's alapBg view by setting it GONE, so
 * it no longer draws or takes space.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.PopupWindow;

class CaigouSortPopupDismissListener implements PopupWindow.OnDismissListener {
    final CaigouListActivity activity;

    CaigouSortPopupDismissListener(CaigouListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.alapBg.setVisibility(View.GONE);
    }
}
