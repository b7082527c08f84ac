/*
 * Handles messages for ContactActivity. Code 10000 stores arg1 as the selected position and sends
 * a friend request. Code 10001 stores arg2 and strips all whitespace from that contact's name. It
 * then sends the result as mobilePhone in an invite request whose reply goes to InviteCallback.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;

import java.net.URLEncoder;

class ContactHandler extends Handler {
	final ContactActivity activity;

	ContactHandler(ContactActivity contactactivity) {
		activity = contactactivity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 10000:
			activity.position = message.arg1;
			activity.sendFriendRequest();
			break;
		case 10001:
			activity.position = message.arg2;
			// The invite is skipped when the contact list is empty.
			if (activity.contacts.size() > 0) {
				String name = activity.contacts.get(activity.position).getUserCustomerName()
						.trim();
				String userName = "";
				// drop every whitespace character from the name
				for (int i = 0; i < name.length(); i++) {
					// Characters that trim to nothing are dropped; for example, "12 34" becomes
					// "1234".
					if (!(name.substring(i, i + 1).trim().length() > 0))
						continue;
					userName = userName + name.substring(i, i + 1);
				}
				// Only the nickname is URL-encoded, and the single-argument encode uses the
				// platform default charset.
				HttpExecutor.getInstance().requestString(
						ApiUrls.INVITE_URL + "UserCustomerName="
								+ UserSession.getInstance().userCustomerName + "&niName="
								+ URLEncoder.encode(UserSession.getInstance().nickName)
								+ "&mobilePhone=" + userName,
						new InviteCallback(this));
			}
			break;
		}
	}
}
