/*
 * Reuses Type102MessageParser for the group-invitation notice and replaces only the preview
 * sentence, which it builds from sourceName and targetGroupName.
 */
package com.galvanix.ichat.message.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvanix.ichat.bean.Message;

/**
 * 用户被邀请加入群
 */
public class Type105MessageParser extends Type102MessageParser {

	@Override
	public String decodeContentToString(Message message) {
		JSONObject jsonObject = JSON.parseObject(message.content);
		StringBuffer result = new StringBuffer();
		result.append(jsonObject.getString("sourceName")).append("邀请你加入群(").append(jsonObject.getString("targetGroupName")).append(")");

		return result.toString();
	}

}
