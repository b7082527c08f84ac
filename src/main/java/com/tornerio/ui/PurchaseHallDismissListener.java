/*
 * When a popup window is dismissed, sets the purchase hall activity's window alpha back to 1.0,
 * which is fully opaque.
 */
package com.tornerio.ui;

import android.widget.PopupWindow;

class PurchaseHallDismissListener implements PopupWindow.OnDismissListener {

    final PurchaseHallActivity hall;

    PurchaseHallDismissListener(PurchaseHallActivity purchaseHallActivity) {

        hall = purchaseHallActivity;
    }

    @Override
    public void onDismiss() {

        // 透明度还原
        hall.setWindowAlpha(1.0F);
    }
}
