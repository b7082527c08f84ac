package com.galvanix.ichat.activity;

import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

/**
 * Callback for the menu news list request; a successful body goes to onSendContent tagged
 * "NewList".
 */
class ChatFriendMessageActivity$12 extends HttpCallback<String> {
	final ChatFriendMessageActivity activity;

	ChatFriendMessageActivity$12(
			ChatFriendMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError() {
		String currentOthersId = activity.othersId;
		// No timeout toast while chatting with "admin".
		if (!"admin".equals(currentOthersId)) {
			Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSuccess(String response) {
		activity.onSendContent(response, "NewList");
	}
}
