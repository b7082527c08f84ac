package com.galvanix.ichat.activity;

import com.tornerio.bean.response.UserMenuResponse;
import com.tornerio.utils.HttpCallback;

/**
 * Loads the user info whether or not the menu request succeeds.
 */
class ChatFriendMessageActivity$7 extends HttpCallback<UserMenuResponse> {
	final ChatFriendMessageActivity activity;

	ChatFriendMessageActivity$7(ChatFriendMessageActivity chatfriendmessageactivity) {
		super();
		activity = chatfriendmessageactivity;
	}

    @Override
    public void onSuccess(UserMenuResponse userMenuResponse) {
    	// User info is requested before the menu result is applied.
    	activity.startGetUserInfo();
    	activity.resultUserMenu(userMenuResponse);
    }

	@Override
	public void onError() {
		activity.startGetUserInfo();
	}

}
