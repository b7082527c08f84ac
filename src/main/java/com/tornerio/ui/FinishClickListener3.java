/*
 * Closes the album selection screen on click.
 */
package com.tornerio.ui;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener {
    final AlbumsSelectHomeActivity activity;

    FinishClickListener3(AlbumsSelectHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
