/*
 * A Runnable whose run sets activity.emoticonPanel to VISIBLE. It must run on the UI thread that
 * owns that view.
 */
package com.tornerio.ui;

import android.view.View;

// Shows the emoticon panel
class ShowInputBarTask implements Runnable
{
    final ZhaopianqiangMainActivity activity;

    ShowInputBarTask(ZhaopianqiangMainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.emoticonPanel.setVisibility(View.VISIBLE);
    }
}
