/*
 * Shows the notice that a group was dissolved by its owner. decodeContentToString puts groupName
 * from the JSON content into a sentence, and displayInItemView shows that sentence in the row.
 */
package com.galvanix.ichat.message.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvanix.ichat.adapter.SystemMsgListViewAdapter.MessageViewHolder;
import com.galvanix.ichat.bean.Group;
import com.galvanix.ichat.bean.Message;

import java.util.HashMap;

public class Type104MessageParser extends MessageParser {

	@Override
	public String decodeContentToString(Message message) {
		JSONObject jsonObject = JSON.parseObject(message.content);
		StringBuffer result = new StringBuffer();
		// Example: groupName "Hikers" gives "群(Hikers)已被群主解散". A missing key puts the text "null"
		// inside the brackets, since StringBuffer appends a null String that way.
		result.append("群(").append(jsonObject.getString("groupName")).append(")已被群主解散");

		return result.toString();
	}

	@Override
	public Group decodeContentToDataSet(Message content) {
		Group group = new Group();
		JSONObject json = JSON.parseObject(content.content);
		return group;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void encodeContentToJson(HashMap<String, Object> map) {

	}

	@Override
	public void displayInItemView(MessageViewHolder holder, Message message) {
		Group f = decodeContentToDataSet(message);
		holder.content.setText(message.content);
		holder.content.setText(decodeContentToString(message));
	}

}
