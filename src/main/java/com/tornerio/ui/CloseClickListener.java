/*
 * Click listener that closes the AreaOrTypesSLListActivity it was built with by calling finish.
 */
package com.tornerio.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final AreaOrTypesSLListActivity activity;
    CloseClickListener(AreaOrTypesSLListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
