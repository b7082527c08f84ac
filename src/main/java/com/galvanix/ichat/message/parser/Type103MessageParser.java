/*
 * Handles the notice that a user approved joining a group. encodeContentToJson stores the
 * approving user and the group name as JSON in the map's Message. decodeContentToString turns
 * targetUserName and targetGroupName back into a sentence, which displayInItemView shows in the
 * row. decodeContentToDataSet returns a new Group.
 */
package com.galvanix.ichat.message.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvanix.ichat.adapter.SystemMsgListViewAdapter.MessageViewHolder;
import com.galvanix.ichat.bean.Group;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.MessageItemSource;
import com.galvanix.ichat.bean.User;

import java.util.HashMap;

public class Type103MessageParser extends MessageParser {

	@Override
	public String decodeContentToString(Message message) {
		JSONObject jsonObject = JSON.parseObject(message.content);
		StringBuffer result = new StringBuffer();
		// Example: targetUserName "Ann" and targetGroupName "Hikers" give "Ann已经同意您加入群(Hikers)".
		result.append(jsonObject.getString("targetUserName")).append("已经同意您加入群(").append(jsonObject.getString("targetGroupName")).append(")");

		return result.toString();
	}

	@Override
	public MessageItemSource decodeContentToDataSet(Message content) {
		Group group = new Group();
		JSONObject json = JSON.parseObject(content.content);
		return group;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void encodeContentToJson(HashMap<String, Object> map) {

		// The target user's account, icon and name and the group's name are written. The map needs
		// "user", "group" and "message" entries.
		HashMap<String, String> dataSet = new HashMap();
		dataSet.put("targetUserAccount", ((User) map.get("user")).account);
		dataSet.put("targetUserIcon", ((User) map.get("user")).icon);
		dataSet.put("targetUserName", ((User) map.get("user")).name);
		dataSet.put("targetGroupName", ((Group) map.get("group")).groupname);

		((Message) map.get("message")).content = JSON.toJSONString(dataSet);

	}

	@Override
	public void displayInItemView(MessageViewHolder holder, Message message) {
		Group f = (Group) decodeContentToDataSet(message);
		holder.content.setText(message.content);
		// The sentence replaces the raw JSON set on the line above, so only the sentence is shown.
		holder.content.setText(decodeContentToString(message));
	}

}
