/*
 * Receives the template position posted as message 110, stores it as the activity's selectedIndex
 * and starts that template.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the chosen template position.
 */
class ShopRenovationHandler extends Handler {

    final ShopRenovationActivity activity;

    ShopRenovationHandler(ShopRenovationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 110: {
                // msg.obj must be an Integer. TemplateSelectCallback later uses this index to look
                // up the chosen template.
                activity.selectedIndex = (Integer) msg.obj;
                activity.startTemplate();
                break;
            }
            default:
                break;
        }
    }
}
