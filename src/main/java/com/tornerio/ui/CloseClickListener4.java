/*
 * Click listener that closes the PhotoActivity it was built with, leaving the shared photo state
 * untouched.
 */
package com.tornerio.ui;

import android.view.View;

class CloseClickListener4 implements View.OnClickListener {
    final PhotoActivity activity;

    CloseClickListener4(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
