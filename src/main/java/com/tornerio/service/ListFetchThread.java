/*
 * Fetches a list from the given URL on a worker thread, parses it with parseXunJiaList on the
 * owner's shared parser and posts it to the handler as message 4020. 11001 signals that no stream
 * could be opened.
 */
package com.tornerio.service;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;

import java.io.IOException;
import java.io.InputStream;

class ListFetchThread extends Thread{
	final Handler handler;
	final String url;
	final NetworkTaskManager owner;
	
	/**
	 * The owner comes first here, ahead of the URL and handler, as in the other constructors.
	 */
	ListFetchThread(NetworkTaskManager ctx,String url,Handler hand)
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
			owner.parser = JsonDataParser.getInstance();
			try {
				// If parseXunJiaList throws, the exception is printed and no message is sent, but
				// the finally block still closes the stream.
				Message mes = this.handler.obtainMessage(4020);
				mes.obj = owner.parser.parseXunJiaList(is);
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
