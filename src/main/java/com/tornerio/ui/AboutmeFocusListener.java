/*
 * Shows the activity's msgLine on every focus change, and switches its background to the active
 * input-bar drawable when focus is gained and to the normal one when it is lost.
 */
package com.tornerio.ui;

import android.view.View;

import com.example.ui.R;

class AboutmeFocusListener implements View.OnFocusChangeListener {
    final AboutmeItemShowActivity activity;

    AboutmeFocusListener(AboutmeItemShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.msgLine.setVisibility(View.VISIBLE);
        if (hasFocus) {
            activity.msgLine
                    .setBackgroundResource(R.drawable.input_bar_bg_active);

        } else {
            activity.msgLine
                    .setBackgroundResource(R.drawable.input_bar_bg_normal);
        }
    }
}
