/*
 * Retrieves a related-item list from the given URL, parses it with parseRelatedList on the owner's
 * shared parser, and posts the result to the handler as message 2024. 11001 is posted when the
 * connection cannot be opened.
 */
package com.tornerio.service;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;

import java.io.IOException;
import java.io.InputStream;

class ProductFetchThread extends Thread{
	final Handler handler;
	final String url;
	final NetworkTaskManager owner;
	/**
	 * Stores the owner, URL and handler for use when run executes on the new thread.
	 */
	ProductFetchThread(NetworkTaskManager ctx,String url,Handler hand)
	{
		this.owner = ctx;
		this.url = url;
		this.handler = hand;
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
				// A parse failure is printed and leaves the handler without a message, while the
				// finally block still closes the stream.
				Message mes = this.handler.obtainMessage(2024);
				mes.obj = owner.parser.parseRelatedList(is);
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
