/*
 * Renders system notices in the system-message list. Type "200" messages get their preview from
 * MessageParserFactory, and every other type returns its raw content. The row shows only the
 * content text beside the system icon.
 */
package com.galvanix.ichat.message.parser;

import android.view.View;

import com.example.ui.R;
import com.galvanix.ichat.adapter.SystemMsgListViewAdapter.MessageViewHolder;
import com.galvanix.ichat.bean.Message;

import java.util.HashMap;

public class SystemMessageParser extends MessageParser {

	@Override
	public String decodeContentToString(Message message) {

		String result = "";
		// message.type must be non-null, since equals is called on it directly.
		if (message.type.equals("200")) {
			result = MessageParserFactory.getPreviewText(message);
		} else {
			result = message.content;
		}
		return result;
	}

	@Override
	public HashMap<String, Object> decodeContentToDataSet(Message message) {
		return null;
	}

	@Override
	public void encodeContentToJson(HashMap<String, Object> message) {

	}

	@Override
	public void displayInItemView(MessageViewHolder holder, Message message) {

		holder.content.setText(message.content);
		holder.content.setVisibility(View.VISIBLE);
		// The request, name, result and button views are hidden so that a reused holder last laid
		// out for a friend request shows as a plain text row.
		holder.requestMsg.setVisibility(View.GONE);
		holder.name.setVisibility(View.GONE);
		holder.result_show.setVisibility(View.GONE);
		holder.handleButton.setVisibility(View.GONE);
		holder.headImageView.setImageResource(R.drawable.icon_recent_sysmsg);
	}

}
