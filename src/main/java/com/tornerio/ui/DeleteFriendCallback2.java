/*
 * Applies the server's reply to deleting a friend from the share friend list. On success it
 * removes the row at activity.counter and deletes that friend's stored record, chat messages and
 * request messages, all keyed by activity.extraText, then refreshes the list.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.example.ui.R;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.RequestMessageDBManager;

class DeleteFriendCallback2 extends HttpCallback {
	DeleteFriendCallback2(MyFridendListOfShareActivity activity) {
		this.activity = activity;
	}

	final MyFridendListOfShareActivity activity;

	public void onDeleteFriendResult(String result) {
		// Both "1" and "0" count as a finished deletion. Any other reply changes nothing and shows
		// no message.
		if ("1".equals(result) || "0".equals(result)) {
			activity.sortedFriends.remove(activity.counter);
			FriendDBManager.getManager().deleteFriend(activity.extraText);
			MessageDBManager.getManager().deleteBySender(activity.extraText);
			RequestMessageDBManager.getManager().deleteBySender(activity.extraText);
			activity.friendAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSuccess(Object object) {
		onDeleteFriendResult((String) object);
	}

	@Override
	public void onError() {
		Toast.makeText(activity, R.string.connect_timeout_text,
				Toast.LENGTH_SHORT).show();
	}
}
