/*
 * Resets the album list's view bounds to 3 on each touch; returning false leaves the event for the
 * list to handle itself.
 */
package com.tornerio.ui;

import android.view.MotionEvent;
import android.view.View;

class AlbumTouchListener implements View.OnTouchListener {
    final TimelineAlbumActivity activity;

    AlbumTouchListener(TimelineAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.listView.setViewsBounds((double) 3);
        return false;
    }
}
