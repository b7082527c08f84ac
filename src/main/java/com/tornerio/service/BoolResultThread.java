/*
 * Fetches a URL on a worker thread, reads the body as a result code through the owner's JSON
 * parser, and reports success or failure to the caller's handler as a message code.
 */
package com.tornerio.service;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;

import java.io.InputStream;

class BoolResultThread extends Thread
{
	final Handler handler;
	final String url;
	final NetworkTaskManager owner;
	BoolResultThread(NetworkTaskManager ctx ,String url,Handler hand)
	{
		this.url = url;
		this.handler = hand;
		this.owner = ctx;
	}
	@Override
	public void run() {
		super.run();
		// A null stream means the request could not be opened, so the handler gets 11001 and no
		// parsing happens.
		InputStream is = HttpHelper.getInstance().openStream(url);
		if (is == null)
		{
			this.handler.obtainMessage(11001).sendToTarget();
		}
		else
		{
			// Stores the parser on the owner, a shared field that each of these worker threads
			// also assigns.
			owner.parser = JsonDataParser.getInstance();
			String resultCode = owner.parser.readStream(is);
			Message mes=null;
			// Only the exact text "1" maps to 8890; "0", any other code or a null read maps to
			// 8891.
			if("1".equals(resultCode)){
				mes = handler.obtainMessage(8890);
			}
			else{
				mes = handler.obtainMessage(8891);
			}
			if(mes != null)
			    mes.sendToTarget();
		}
	}
}
