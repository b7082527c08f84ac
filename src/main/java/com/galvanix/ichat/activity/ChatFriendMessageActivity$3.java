package com.galvanix.ichat.activity;

import android.view.View;

/**
 * Click listener that brings up the custom input panel.
 */
class ChatFriendMessageActivity$3 implements View.OnClickListener {
	final ChatFriendMessageActivity activity;

	ChatFriendMessageActivity$3(
			ChatFriendMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.customInputPanelView.show();
	}
}
