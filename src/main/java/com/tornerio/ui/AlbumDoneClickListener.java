/*
 * Closes the album screen with RESULT_OK and returns the activity's myTimeChanged flag as
 * request_myTime; AlbumHandler raises that flag after it sends a delete request.
 */
package com.tornerio.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class AlbumDoneClickListener implements View.OnClickListener {
    final TimelineAlbumActivity activity;

    AlbumDoneClickListener(TimelineAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("request_myTime", activity.myTimeChanged);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
