/*
 * Builds the list text for a request to join a group by reading the applicant's and group's names
 * from the message's JSON content. It also writes the applicant's account, icon and name into a
 * message's content as JSON, and shows the decoded text in a system-message row. Only the text
 * path reads the content; decodeContentToDataSet ignores it.
 */
package com.galvanix.ichat.message.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvanix.ichat.adapter.SystemMsgListViewAdapter.MessageViewHolder;
import com.galvanix.ichat.bean.Group;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;

import java.util.HashMap;

/**
 * 用户申请加入群
 */
public class Type102MessageParser extends MessageParser {

	@Override
	public String decodeContentToString(Message message) {
		// The content must parse as a JSON object. A missing key reads as null, and StringBuffer
		// appends it as the text "null".
		JSONObject jsonObject = JSON.parseObject(message.content);
		StringBuffer result = new StringBuffer();
		// With sourceName "Li" and targetGroupName "Team" the text is "Li申请加入群(Team)".
		result.append(jsonObject.getString("sourceName")).append("申请加入群(").append(jsonObject.getString("targetGroupName")).append(")");

		return result.toString();
	}

	@Override
	public Group decodeContentToDataSet(Message content) {
		// Always returns a new, empty Group; the message is not read.
		return new Group();
	}

	/**
	 * Writes the applying user's account, icon and name; the map needs "user" and "message"
	 * entries.
	 */
	@Override
	public void encodeContentToJson(HashMap<String, Object> map) {
		HashMap<String, String> dataSet = new HashMap<String, String>();
		// All three values come from the same User entry, so a missing "user" entry fails on this
		// first cast.
		dataSet.put("sourceAccount", ((User) map.get("user")).account);
		dataSet.put("sourceIcon", ((User) map.get("user")).icon);
		dataSet.put("sourceName", ((User) map.get("user")).name);
		((Message) map.get("message")).content = JSON.toJSONString(dataSet);
	}

	@Override
	public void displayInItemView(MessageViewHolder holder, Message message) {
		// The row shows exactly the string that decodeContentToString builds.
		holder.content.setText(decodeContentToString(message));
	}

}
