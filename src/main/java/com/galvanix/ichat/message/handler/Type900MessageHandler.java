/*
 * Reads sourceAccount from the JSON content and sets that friend's online status to "0" in the
 * local friend table.
 */
package com.galvanix.ichat.message.handler;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.FriendDBManager;

public class Type900MessageHandler implements CustomMessageHandler
{
	@Override
	public void handle(Context context,Message msg)
	{
		JSONObject content = JSON.parseObject(msg.content);
		String account = content.getString("sourceAccount");

		// The status is stored as a string flag, and the matching handler sets it to "1".
		FriendDBManager.getManager().modifyOnlineStatus(account, "0");
	}


}
