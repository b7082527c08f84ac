/*
 * Reads sourceAccount from the JSON content, deletes that friend locally, and then deletes stored
 * messages sent by that account.
 */
package com.galvanix.ichat.message.handler;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.db.MessageDBManager;

/**
 * 删除本地好友数据及其消息
 */
public class Type902MessageHandler implements CustomMessageHandler
{

	@Override
	public void handle(Context context,Message msg)
	{
		String account         = JSON.parseObject(msg.content).getString("sourceAccount");
		// If the content has no sourceAccount, account is null and is passed on unchanged to both
		// deletes.
		FriendDBManager.getManager().deleteFriend(account);
		MessageDBManager.getManager().deleteBySender(account);
	}

}
