/*
 * Closes SelectYearOrStateActivity without setting a result, so a caller waiting for code 7777 or
 * 9999 gets neither.
 */
package com.tornerio.ui;

import android.view.View;

class SelectYearOrStateFinishClickListener implements View.OnClickListener {
    private final SelectYearOrStateActivity activity;

    SelectYearOrStateFinishClickListener(SelectYearOrStateActivity Activity) {
        this.activity = Activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
