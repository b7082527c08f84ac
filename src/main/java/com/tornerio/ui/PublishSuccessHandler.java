/*
 * Shows a short success toast on the purchase-publish screen for every message it receives,
 * whatever its contents, on the thread of the looper passed in.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

class PublishSuccessHandler extends Handler {
    final NewPurchaseTimelyActivity activity;

    PublishSuccessHandler(NewPurchaseTimelyActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Toast.makeText(activity, "发布成功", Toast.LENGTH_SHORT)
                .show();
    }
}
