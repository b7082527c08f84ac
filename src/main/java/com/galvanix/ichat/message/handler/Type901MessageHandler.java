/*
 * Plays the online sound through the shared media player. It then reads sourceAccount from the
 * JSON content and marks that friend's status as "1".
 */
package com.galvanix.ichat.message.handler;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.ichat.app.GlobalMediaPlayer;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.FriendDBManager;

public class Type901MessageHandler implements CustomMessageHandler
{
	@Override
	public void handle(Context context,Message msg)
	{
		// The sound starts before parsing, so it plays even when the content is malformed and the
		// status update then throws.
		GlobalMediaPlayer.getPlayer().start(R.raw.online);
		JSONObject content = JSON.parseObject(msg.content);
		String account = content.getString("sourceAccount");
		FriendDBManager.getManager().modifyOnlineStatus(account, "1");
	}

}
