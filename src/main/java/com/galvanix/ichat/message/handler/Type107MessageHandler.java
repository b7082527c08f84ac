/*
 * Reads groupId from the JSON content and deletes that group from the local store. Stored messages
 * for that id are left untouched.
 */
package com.galvanix.ichat.message.handler;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.GroupDBManager;

/**
 * 删除本地群数据
 */
public class Type107MessageHandler implements CustomMessageHandler
{
	@Override
	public void handle(Context context,Message msg)
	{
		String groupId         = JSON.parseObject(msg.content).getString("groupId");
		GroupDBManager.getManager().deleteGroup(groupId);
	}

}
