/*
 * Treats user messages in the system list as plain rows. MessageParserFactory supplies the preview
 * text, and the row shows the raw content beside the system icon. The message's source is resolved
 * through the local friend database.
 */
package com.galvanix.ichat.message.parser;

import com.example.ui.R;
import com.galvanix.ichat.adapter.SystemMsgListViewAdapter.MessageViewHolder;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.MessageItemSource;
import com.galvanix.ichat.bean.RequestMessage;
import com.galvanix.ichat.db.FriendDBManager;

import java.util.HashMap;

public class UserMessageParser extends MessageParser {

	@Override
	public String decodeContentToString(Message message) {

		return MessageParserFactory.getPreviewText(message);
	}

	@Override
	public HashMap<String, Object> decodeContentToDataSet(Message contentMessage) {
		return null;
	}

	@Override
	public void encodeContentToJson(HashMap<String, Object> message) {

	}

	@Override
	public void displayInItemView(MessageViewHolder holder, Message message) {

		// Only the content text and the system icon are set. The holder's other views stay as
		// SystemMsgListViewAdapter set them, a plain text row.
		holder.content.setText(message.content);
		holder.headImageView.setImageResource(R.drawable.icon_recent_sysmsg);
	}

	/**
	 * 返回消息来源处理
	 */
	@Override
	public MessageItemSource decodeRequestMessageSource(RequestMessage requestMessage) {
		// The sender is looked up first, and the receiver only when the sender is not a stored
		// friend. The second lookup's result is returned unchanged, so the method may return null.
		Friend friend = FriendDBManager.getManager().queryFriend(requestMessage.sender);

		if (friend == null) {
			friend = FriendDBManager.getManager().queryFriend(requestMessage.receiver);
		}

		return friend;
	}

	@Override
	public MessageItemSource decodeMessageSource(Message message) {
		// This applies the same sender-then-receiver lookup as decodeRequestMessageSource to an
		// ordinary Message.
		Friend friend = FriendDBManager.getManager().queryFriend(message.sender);

		if (friend == null) {
			friend = FriendDBManager.getManager().queryFriend(message.receiver);
		}

		return friend;
	}

}
