/*
 * Loads joined-group data from a URL via syncJoinedGroups on the owner's shared parser and
 * delivers the result to the handler as message 1011. 11001 is reported when the stream cannot be
 * opened, and once opened the stream is closed in every case.
 */
package com.tornerio.service;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;
import com.tornerio.utils.Logger;

import java.io.IOException;
import java.io.InputStream;

class GroupFetchThread extends Thread{
	final Handler handler;
	final String url;
	final NetworkTaskManager owner;
	
	/**
	 * Captures the URL and target handler; run reads them later on the worker thread.
	 */
	GroupFetchThread(NetworkTaskManager ctx ,String url,Handler hand)
	{
		this.url = url;
		this.handler = hand;
		this.owner = ctx;
	}
	@Override
	public void run() {
		super.run();
		if("release".equals("debug")){
			Logger.info("Olwen","==myGroup="+url);
		}
		InputStream is = HttpHelper.getInstance().openStream(url);	
		if (is == null)
		{
			this.handler.obtainMessage(11001).sendToTarget();
		}
		else
		{
			owner.parser = JsonDataParser.getInstance();
			try {
				// A parse exception is only printed: no message reaches the handler, so a caller
				// waiting on 1011 gets nothing for that request.
				Message mes = this.handler.obtainMessage(1011);
				mes.obj = owner.parser.syncJoinedGroups(is);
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
