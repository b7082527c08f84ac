/*
 * On any touch of the attached view, requests focus for searchEdit and makes it focusable in touch
 * mode. It returns false, so the view still handles the touch itself.
 */
package com.tornerio.ui;

import android.view.MotionEvent;
import android.view.View;

class GroupTuiJianTouchListener implements View.OnTouchListener {

    private final GroupTuiJianIndustry industryActivity;

    GroupTuiJianTouchListener(GroupTuiJianIndustry industryActivity) {
        this.industryActivity = industryActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        industryActivity.searchEdit.requestFocus();
        industryActivity.searchEdit.setFocusable(true);
        industryActivity.searchEdit.setFocusableInTouchMode(true);
        return false;
    }
}
