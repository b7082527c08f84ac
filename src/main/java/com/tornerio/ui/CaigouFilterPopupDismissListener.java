package com.tornerio.ui;

import android.view.View;
import android.widget.PopupWindow;

class CaigouFilterPopupDismissListener implements PopupWindow.OnDismissListener {
    final CaigouListActivity activity;

    CaigouFilterPopupDismissListener(CaigouListActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the dimming background when the filter popup closes.
     */
    @Override
    public void onDismiss() {
        activity.alapBg.setVisibility(View.GONE);
    }
}
