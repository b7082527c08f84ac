package com.galvanix.ichat.activity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

/**
 * Type token that lets fastjson parse into a JSONObject with its generic type kept.
 */
class ChatFriendMessageActivity$17 extends TypeReference<JSONObject> {
	final ChatFriendMessageActivity activity;

	ChatFriendMessageActivity$17(ChatFriendMessageActivity activity) {
		this.activity = activity;
	}
}
