/*
 * Accepts messages of its type and does nothing with them, so they cause no local changes.
 */
package com.galvanix.ichat.message.handler;

import android.content.Context;

import com.galvanix.ichat.bean.Message;

public class Type999MessageHandler implements CustomMessageHandler
{

	@Override
	public void handle(Context context,Message msg)
	{
	}

}
