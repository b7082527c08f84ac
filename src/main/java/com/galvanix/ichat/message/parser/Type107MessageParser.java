/*
 * Handles the notice that the current user was removed from a group by an admin.
 * encodeContentToJson stores groupId, groupName and groupIcon from the map as JSON in the map's
 * Message. decodeContentToString reads groupName back into the sentence shown in the row.
 */
package com.galvanix.ichat.message.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvanix.ichat.adapter.SystemMsgListViewAdapter.MessageViewHolder;
import com.galvanix.ichat.bean.Group;
import com.galvanix.ichat.bean.Message;

import java.util.HashMap;

public class Type107MessageParser extends MessageParser {

	@Override
	public String decodeContentToString(Message message) {
		JSONObject jsonObject = JSON.parseObject(message.content);
		StringBuffer result = new StringBuffer();
		result.append("你已经被管理员请出群(").append(jsonObject.getString("groupName")).append(")");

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
		HashMap<String, String> dataSet = new HashMap<String, String>();
		// Each of groupId, groupName and groupIcon must be present, since toString is called on
		// every value.
		dataSet.put("groupId", map.get("groupId").toString());
		dataSet.put("groupName", map.get("groupName").toString());
		dataSet.put("groupIcon", map.get("groupIcon").toString());

		((Message) map.get("message")).content = JSON.toJSONString(dataSet);

	}

	@Override
	public void displayInItemView(MessageViewHolder holder, Message message) {
		Group f = decodeContentToDataSet(message);
		holder.content.setText(message.content);
		// The sentence overwrites the raw JSON set above.
		holder.content.setText(decodeContentToString(message));
	}

}
