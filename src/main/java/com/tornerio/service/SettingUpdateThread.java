/*
 * Fetches comments from the given URL, parses them with parseHuaTiComments on the owner's shared
 * parser, and posts the result to the handler as message 20002. 11001 reports a stream that could
 * not be opened.
 */
package com.tornerio.service;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;

import java.io.IOException;
import java.io.InputStream;

class SettingUpdateThread extends Thread{
	final Handler handler;
	final String url;
	final NetworkTaskManager owner;
	
	/**
	 * Binds this thread to one URL and one handler for its single run.
	 */
	SettingUpdateThread(NetworkTaskManager ctx ,String url,Handler hand)
	{
		this.url = url;
		this.handler = hand;
		this.owner = ctx;
	}
	@Override
	public void run() {
		super.run();
		InputStream is = HttpHelper.getInstance().openStream(url);
		if (is == null)
		{
			this.handler.obtainMessage(11001).sendToTarget();
		}
		else
		{
			owner.parser = JsonDataParser.getInstance();
			try {
				// A parse exception is printed and no message is posted, and the stream is closed
				// in the finally block either way.
				Message mes = handler.obtainMessage(20002);
			    mes.obj = owner.parser.parseHuaTiComments(is);
				mes.sendToTarget();
			} catch (Exception e) {
				e.printStackTrace();
			}
			finally
			{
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
