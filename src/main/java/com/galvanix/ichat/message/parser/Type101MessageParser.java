/*
 * Handles the notice that another user accepted a friend request, whose JSON content holds
 * targetAccount, targetIcon and targetName. encodeContentToJson writes these fields from the map's
 * User into the map's Message. decodeContentToDataSet reads them back into a Friend.
 * displayInItemView shows that friend's name and icon with the sentence from
 * decodeContentToString.
 */
package com.galvanix.ichat.message.parser;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.ichat.adapter.SystemMsgListViewAdapter.MessageViewHolder;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;

import java.util.HashMap;

/**
 * 用户同意添加好友通知
 */
public class Type101MessageParser extends MessageParser {

	@Override
	public String decodeContentToString(Message message) {
		StringBuffer buf = new StringBuffer();
		com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(message.content);
		// Example: targetName "Ann" gives "Ann已经同意您的好友请求!".
		buf.append(jsonObject.getString("targetName")).append("已经同意您的好友请求!");
		return buf.toString();
	}

	@Override
	public Object decodeContentToDataSet(Message message) {
		Friend f = new Friend();
		JSONObject jsonObject = JSON.parseObject(message.content);
		f.account = jsonObject.getString("targetAccount");
		f.icon = jsonObject.getString("targetIcon");
		f.name = jsonObject.getString("targetName");
		// the new friend's customer id, which the contacts hand to the chat and its profile
		f.UsercustomerId = message.usercustomerid;

		return f;
	}

	@Override
	public void encodeContentToJson(HashMap<String, Object> map) {
		// The map needs a User under "user" and a Message under "message", and that Message's
		// content is replaced.
		HashMap<String, String> dataSet = new HashMap();
		dataSet.put("targetAccount", ((User) map.get("user")).account);
		dataSet.put("targetIcon", ((User) map.get("user")).icon);
		dataSet.put("targetName", ((User) map.get("user")).name);

		((Message) map.get("message")).content = JSON.toJSONString(dataSet);
	}

	@Override
	public void displayInItemView(MessageViewHolder holder, Message message) {
		Friend f = (Friend) decodeContentToDataSet(message);
		holder.content.setText(message.content);
		holder.name.setVisibility(View.VISIBLE);
		holder.name.setText(f.name);
		holder.headImageView.load(Constant.BuildIconUrl.geIconUrl(f.icon), R.drawable.icon_normal);
		// This overwrites the raw JSON set above, so the row shows the sentence.
		holder.content.setText(decodeContentToString(message));
	}

}
