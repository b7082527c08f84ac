/*
 * Routes two message codes on SkyEyeIndustyActivity's handler: one calls loadPage and the other
 * calls refreshList. LoadCachedIndustryTask sends the refresh code after reading the cache.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;

class IndustryHandler extends Handler {
    final SkyEyeIndustyActivity activity;

    IndustryHandler(SkyEyeIndustyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2105653:

                activity.loadPage();
                break;
            case 2105654:
                activity.refreshList();

                break;
        }
    }
}
