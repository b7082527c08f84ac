package com.galvanix.ichat.activity;

import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.message.parser.GroupMessageParser;
import com.galvanix.ichat.network.SendMessageRequester;
import com.galvanix.ichat.util.StringUtils;

/**
 * Sends a file message once its upload step calls back, then saves it after the send completes.
 */
class ChatFriendMessageActivity$5 implements SendMessageRequester.OnMessageSendCallBack {
	final ChatFriendMessageActivity activity;
	final String fileType;
	final String fileName;
	final String content;

	ChatFriendMessageActivity$5(ChatFriendMessageActivity chatfriendmessageactivity, String as, String s, String s1) {
		super();
		activity = chatfriendmessageactivity;
		fileType = as;
		fileName = s;
		content =s1;
	}

	public void onMessageSend(Message m) {
		// Without a file type the callback does nothing: the message is neither sent nor saved.
		if (!StringUtils.isEmpty(fileType)) {
			m.fileType=fileType;
			m.file=fileName;
			// The content is re-encoded with the sender and file type, replacing whatever content
			// the message held.
			m.content = GroupMessageParser.getInstance().encodeGroupMessageContent(content, activity.self, "0", "",fileType);

			(new SendMessageRequester(m, new ChatFriendMessageActivity$5$1(this))).execute();
		}
	}
}
