/*
 * Fetches a comment list from the URL stored in owner.commentId, parses it with parsePingLunList
 * and posts it to the owner's handler as message 4028, or 11001 when the stream cannot be opened.
 */
package com.tornerio.service;

import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;

import java.io.InputStream;

class OrderFetchThread extends Thread
{
	final NetworkTaskManager owner;

	OrderFetchThread(NetworkTaskManager ctx)
	{
		this.owner = ctx;
	}
	
	@Override
	public void run() {
		super.run();
		// commentId is read when the thread runs, so it must hold the URL before start is called.
		InputStream is = HttpHelper.getInstance().openStream(owner.commentId);
		if (is == null)
		{
			owner.handler.obtainMessage(11001).sendToTarget();
		}
		else
		{
			owner.parser = JsonDataParser.getInstance();
			try {
				Message mes = owner.handler.obtainMessage(4028);
				mes.obj = owner.parser.parsePingLunList(is);
				// Closing comes before the send. An exception in parsing or closing skips both
				// steps, and nothing is posted.
				is.close();
				mes.sendToTarget();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
