/*
 * Handles clicks on the payment result title bar for WXPayEntryActivity. The left image and the
 * right text do the same thing: close the activity, set the application's isFinish flag to true
 * and clear its attachNo. Ids other than these two are ignored.
 */
package com.example.ui.wxapi;

import android.view.View;

import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

class PayResultClickListener implements android.view.View.OnClickListener {
    final WXPayEntryActivity activity;

    PayResultClickListener(WXPayEntryActivity wxpayentryactivity) {
        super();
        this.activity = wxpayentryactivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.title_left_iv:
            activity.finish();
            MChatApplication.getInstance().isFinish = true;
            // attachNo is read by the activity's order lookup and payment query, so it has to be
            // set again before the next payment result screen opens.
            MChatApplication.getInstance().attachNo = null;
            break;

        case R.id.title_right_tv:
            activity.finish();
            MChatApplication.getInstance().isFinish = true;
            MChatApplication.getInstance().attachNo = null;
            break;

        }
    }
}
