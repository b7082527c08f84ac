/*
 * On every touch of the attached view, calls setViewsBounds(3.0) on the activity's list view and
 * returns false, so the touch still reaches the view's normal handling.
 */
package com.tornerio.ui;

import android.view.MotionEvent;
import android.view.View;

class GroupInfomationTouchListener implements View.OnTouchListener {

    private final GroupInfomationActivity infoActivity;

    GroupInfomationTouchListener(GroupInfomationActivity infoActivity) {
        this.infoActivity = infoActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        infoActivity.listView.setViewsBounds(3.0);
        return false;
    }
}
