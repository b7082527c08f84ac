/*
 * Downloads group and member data from a URL on its own thread, parses it with the owner's JSON
 * parser and posts the parsed object to the given handler as message 1008, or 11001 when the
 * connection fails.
 */
package com.tornerio.service;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;
import com.tornerio.utils.Logger;

import java.io.IOException;
import java.io.InputStream;

class ChatFetchThread extends Thread
{
	final Handler handler;
	final String url;
	final NetworkTaskManager owner;
	
	/**
	 * The URL and handler are fixed at construction, and a Thread can be started only once, so
	 * each instance serves one request.
	 */
	ChatFetchThread(NetworkTaskManager ctx ,String url,Handler hand)
	{
		this.url = url;
		this.handler = hand;
		this.owner = ctx;
	}
	
	@Override
	public void run() {
		super.run();
		Logger.info("Olwen","=====进入线程"+url);	
		InputStream is = HttpHelper.getInstance().openStream(url);	
		if (is == null)
		{
			this.handler.obtainMessage(11001).sendToTarget();
		}
		else
		{
			owner.parser = JsonDataParser.getInstance();
			try {
				// If parsing throws, the message obtained here is never sent, so the handler hears
				// nothing for that request.
				Message mes = this.handler.obtainMessage(1008);
				mes.obj = owner.parser.parseGroupAndMemberData(is);
				mes.sendToTarget();

			} catch (Exception e) {
				e.printStackTrace();
			}
			finally
			{
				// Reached whether parsing succeeds or throws, so the stream is released in both
				// cases.
				if (is != null)
				{
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
