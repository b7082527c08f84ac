package com.tornerio.ui;

import com.tornerio.dialog.ButtonClickListener;

/**
 * Forwards the dialog's left and right buttons to the shop management screen.
 */
class ShopManagementDialogListener implements ButtonClickListener {

    final ShopManagementActivity activity;

    ShopManagementDialogListener(ShopManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        // Left button takes a photo, right button picks from storage.
        activity.takePhoto();
    }

    @Override
    public void onRightClick() {
        activity.chooseFromStorage();
    }
}
