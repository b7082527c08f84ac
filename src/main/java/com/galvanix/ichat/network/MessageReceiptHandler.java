/*
 * Reports a received message's gid to the receipt URL, skipping any type that starts with "9"; one
 * static parameter map is reused across calls.
 */
package com.galvanix.ichat.network;

import com.galvanix.ichat.app.URLConstant;

import java.util.HashMap;

/**
 * 消息收信 处理者
 */
public class MessageReceiptHandler  {

	static HashMap<String, Object> apiParams = new HashMap<String, Object>();

	
	public static void handleReceipt(String gid,String type)
	{
		//类型以 9 开头的消息不收信
		if (!type.startsWith("9"))
		{
			apiParams.put("gid", gid);
			HttpAPIRequester.execute(apiParams, URLConstant.MESSAGE_RECEIVED_URL);
		}
	}

}
