/*
 * Fetches recommended groups from the given URL, hands the stream to parseAndSaveGroups on the
 * owner's shared parser, and posts the returned object to the handler as message 1021. The URL is
 * logged before the request, and a stream that cannot be opened yields 11001.
 */
package com.tornerio.service;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;
import com.tornerio.utils.Logger;

import java.io.IOException;
import java.io.InputStream;

class RecommendGroupThread extends Thread
{

	final Handler handler;
	final String url;
	final NetworkTaskManager owner;
	
	/**
	 * Each instance is bound to one URL and one handler.
	 */
	RecommendGroupThread(NetworkTaskManager ctx,String url,Handler hand)
	{
		this.url = url;
		this.handler = hand;
		this.owner = ctx;
	}
	@Override
	public void run() {
		super.run();
		Logger.info("Brita","==tuijianGroup="+url);
		InputStream is = HttpHelper.getInstance().openStream(url);
		if (is == null) 
		{
			this.handler.obtainMessage(11001).sendToTarget();
		} 
		else 
		{
			owner.parser = JsonDataParser.getInstance();
			try {
				// On a parse exception the handler receives nothing for this request, and the
				// stream is still closed afterward.
				Message mes = this.handler.obtainMessage(1021);
				mes.obj = owner.parser.parseAndSaveGroups(is);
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
