/*
 * Finishes the multi-select activity whenever the view it is attached to is clicked, closing that
 * screen.
 */
package com.tornerio.ui;

import android.view.View;

class MultiCloseClickListener implements View.OnClickListener {
    final MyMultiActivity activity;

    MultiCloseClickListener(MyMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
