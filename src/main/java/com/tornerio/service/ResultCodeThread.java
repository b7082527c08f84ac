/*
 * Fetches a URL, reads the body as a result code with the owner's shared parser and maps it to a
 * message for the handler. It posts 11001 when the stream cannot be opened.
 */
package com.tornerio.service;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;

import java.io.InputStream;

class ResultCodeThread extends Thread{
	final Handler handler;
	final String url;
	final NetworkTaskManager owner;
	
	ResultCodeThread(NetworkTaskManager ctx,String url,Handler hand)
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
			String resultCode = owner.parser.readStream(is);
			Message mes=null;
			// "1" gives 1000 and "0" gives 2000. Any other code, including null or "2", leaves mes
			// null, so no message is sent and the handler gets no outcome.
			if("1".equals(resultCode)){
				mes = handler.obtainMessage(1000);
			}
			if("0".equals(resultCode)){
				mes = handler.obtainMessage(2000);
			}		
			if(mes !=null){
				mes.sendToTarget();
			}
		}
		
	}
	
}
