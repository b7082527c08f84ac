/*
 * Closes SelectPublisherActivity on click without setting a result, so a caller waiting for one
 * gets RESULT_CANCELED.
 */
package com.tornerio.ui;

import android.view.View;

class SelectPublisherBackClickListener implements View.OnClickListener {
    private final SelectPublisherActivity activity;

    SelectPublisherBackClickListener(SelectPublisherActivity Activity) {
        this.activity = Activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
