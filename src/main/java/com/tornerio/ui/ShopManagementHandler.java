/*
 * Shows a success toast when message 2105634 arrives and ignores all other messages.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Reports successful shop management requests.
 */
class ShopManagementHandler extends Handler {

    final ShopManagementActivity activity;

    ShopManagementHandler(ShopManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The base Handler.handleMessage runs first and does nothing by default.
        super.handleMessage(msg);
        switch (msg.what) {
            case 2105634: {
                String response = (String) msg.obj;
                Toast.makeText(activity, "成功", Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
