/*
 * Returns the tapped reply to the caller. The item at the clicked position goes into a result
 * intent with RESULT_OK, and the activity finishes.
 */
package com.tornerio.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AutoReplyItemClickListener implements AdapterView.OnItemClickListener {
    final AutoReplySelectActivity activity;
    AutoReplyItemClickListener(AutoReplySelectActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast expects the list's adapter to hold strings.
        String reply = (String) parent.getAdapter().getItem(position);
        Intent data = new Intent();
        data.putExtra("autoReply", reply);
        // The caller reads the "autoReply" extra.
        this.activity.setResult(Activity.RESULT_OK, data);
        this.activity.finish();
    }
}
