/*
 * Click listener that closes AutoReplySelectActivity by calling finish; it sets no result.
 */
package com.tornerio.ui;

import android.view.View;

class AutoReplyCloseClickListener implements View.OnClickListener {
    final AutoReplySelectActivity activity;
    AutoReplyCloseClickListener(AutoReplySelectActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
