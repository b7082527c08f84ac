package com.galvanix.ichat.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles UI messages for the chat screen by their what code.
 */
class ChatFriendMessageActivity$6 extends Handler {
	final ChatFriendMessageActivity activity;

	ChatFriendMessageActivity$6(ChatFriendMessageActivity chatfriendmessageactivity) {
		super();
		activity = chatfriendmessageactivity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 1024:
			// Selecting index list.size() scrolls the list to its last row.
			activity.chatListView.setSelection(activity.list.size());
			return;
		case 10101:
			// Builds a contact card from the card_ fields and sends it as JSON with message type
			// "4", then closes the send dialog.
			Map<String, String>	userInfo = new HashMap<String, String>();
			userInfo.put("UserCustomerId", activity.card_usercustomerid);
			userInfo.put("niName", activity.card_niname);
			userInfo.put("UserCustomerName", activity.card_usercustomername);
			userInfo.put("HeadImg",activity.card_headimg);
			userInfo.put("CompanyName",activity.card_company);
			userInfo.put("DeptName", activity.card_dept);
			userInfo.put("Profession", activity.card_profress);
			activity.submitToSendQueue(JSON.toJSONString(userInfo), null, "4", "0", null);
			activity.mSend_Msg_Dialog.dismiss();
			return;
		default:
			return;
		}
	}
}
