/*
 * Hides the activity's alap_bg view each time the product popup is dismissed, the same action the
 * class popup's dismiss listener takes.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.example.ui.R;

class DianziProductPopupDismissListener implements PopupWindow.OnDismissListener {
    final DianziProductActivity activity;

    DianziProductPopupDismissListener(DianziProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.findViewById(R.id.alap_bg).setVisibility(View.GONE);
    }
}
