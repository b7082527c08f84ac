/*
 * Opens a comment popup for the tapped list item. Each tap builds a new CommentSender from the
 * activity's image paths and the tapped position, stores it on the activity and shows it at the
 * bottom of keyboardLayout.
 */
package com.tornerio.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.popup.CommentSender;

 class AboutmeItemClickListener implements AdapterView.OnItemClickListener {

	final AboutmeItemShowActivity activity;

	AboutmeItemClickListener(AboutmeItemShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.commentSender = new CommentSender(activity, activity.imagePaths, position);
		// The popup is only shown while the activity is not finishing, but the settings below run
		// either way.
		if (!activity.isFinishing()) {
            activity.commentSender.showAtLocation(activity.keyboardLayout, Gravity.BOTTOM,
				0, 0);
		}
		activity.commentSender.setBackgroundDrawable(new BitmapDrawable());
		activity.commentSender.setFocusable(true);
		activity.commentSender.setOutsideTouchable(true);
	}
}
