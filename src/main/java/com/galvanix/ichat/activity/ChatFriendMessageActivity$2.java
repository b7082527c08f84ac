package com.galvanix.ichat.activity;

import com.tornerio.utils.UserSession;
import com.galvanix.ichat.adapter.ChatListViewAdapter.ChatBtnClickImpl;
import com.galvanix.ichat.db.FriendDBManager;

/**
 * Opens the other user's profile, except for oneself or type "2" chats; "1" means a saved friend,
 * "0" means not.
 */
class ChatFriendMessageActivity$2 implements ChatBtnClickImpl {
	final ChatFriendMessageActivity activity;

	ChatFriendMessageActivity$2(
			ChatFriendMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void btnClick() {
		if (activity.otherUserCustomerId != null
				&& !activity.otherUserCustomerId
				.equals(UserSession.getInstance().userCustomerId)) {
			// activity.type must be non-null here, or equals throws.
			if (!activity.type.equals("2")) {
				if (FriendDBManager.getManager()
						.queryFriend(activity.othersId) == null) {
					activity.startPersonActivity("0");
				} else {
					activity.startPersonActivity("1");
				}
			}
		}
	}
}
