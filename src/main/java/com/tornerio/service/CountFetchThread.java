/*
 * Fetches a URL, parses the body with parseZiXunGroups on the owner's shared parser, and posts the
 * result to the handler as message 10001. A stream that cannot be opened yields 11001 instead.
 */
package com.tornerio.service;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;

import java.io.InputStream;

class CountFetchThread extends Thread{
	final Handler handler;
	final String url;
	final NetworkTaskManager owner;
	
	CountFetchThread(NetworkTaskManager ctx ,String url,Handler hand)
	{
		this.url = url;
		this.handler = hand;
		this.owner = ctx;
	}
	
	@Override
	public void run() {
		super.run();
		InputStream is = HttpHelper.getInstance().openStream(url);
		if(is == null)
		{
			this.handler.obtainMessage(11001).sendToTarget();
		}
		else
		{
			owner.parser=JsonDataParser.getInstance();
			try {
				Message mes = this.handler.obtainMessage(10001);
				mes.obj = owner.parser.parseZiXunGroups(is);
				// The stream is closed before the message is sent. If parsing or closing throws,
				// control jumps to the catch and the handler receives no message.
				is.close();
				mes.sendToTarget();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
