package com.galvanix.ichat.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tornerio.bean.response.AutoReplyResponse;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.MessageDBManager;

class ChatFriendMessageActivity$18 extends HttpCallback<AutoReplyResponse> {
	final ChatFriendMessageActivity activity;

	ChatFriendMessageActivity$18(
			ChatFriendMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError() {
		String currentOthersId = activity.othersId;
		if (!"admin".equals(currentOthersId)) {
			Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSuccess(AutoReplyResponse response) {
		// Only code "200" with content adds a message; other responses are dropped without notice.
		if (response != null&& "200".equals(response.getCode())) {
			if (response.getContent() != null ) {
				Message message = new Message();
				// The current time in milliseconds serves as the message gid, so two replies
				// within the same millisecond share one.
				message.gid = String.valueOf(System.currentTimeMillis());
				if ("news".equals(response.getContent().getType())
						|| "multi".equals(response.getContent().getType())) {
					// News or multi replies store the whole item list as JSON under file type
					// "16".
					message.fileType = "16";
					if (response.getContent().getItem() != null
							&& response.getContent().getItem().size() > 0) {
						String content = JSON.toJSONString(response.getContent()
								.getItem());
						message.content = content;
					}

				} else if ("text".equals(response.getContent().getType())) {
					// Text replies keep only the first item's text; an empty item list leaves
					// content null.
					if (response.getContent().getItem() != null
							&& response.getContent().getItem().size() > 0) {

						message.content = response.getContent().getItem().get(0).getText();
						message.fileType = "";
					}
				}

				// The reply is stored as coming from the other party, addressed to the current
				// user.
				message.sender = activity.othersId;
				message.receiver = activity.self.account;
				message.receiver_headimg = activity.otherHeadImg;
				message.file = "";
				message.type = activity.messageType;
				message.receiver_niname = "";
				message.title = "";
				message.receivercustomerid = UserSession.getInstance().customerId;
				message.niname = activity.othersName;
				message.headimg = activity.otherHeadImg;
				message.usercustomerid = UserSession.getInstance().customerId;
				message.createTime = String.valueOf(System.currentTimeMillis());
				message.status = "1";
				// The message is saved before the list is refreshed, so the shown entry is already
				// stored.
				MessageDBManager.getManager().saveMessage(message);
				System.out.print("1save2");
				activity.sendNotifyDataListView(message);
			}
		}
	}
}
