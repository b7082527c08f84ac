package com.galvanix.ichat.activity;

import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.network.SendMessageRequester;

class ChatFriendMessageActivity$5$1 implements SendMessageRequester.OnMessageSendCallBack {

	final ChatFriendMessageActivity$5 owner;
	ChatFriendMessageActivity$5$1(ChatFriendMessageActivity$5 msg) {
		super();
		owner = msg;
	}

	@Override
	public void onMessageSend(Message m) {
		// Marks the message as sent before saving it, so the stored record carries status "1".
		m.status = "1";
		System.out.print("1save5");
		MessageDBManager.getManager().saveMessage(m);
	}

}
