/*
 * Fetches a URL's response as text and posts it to the handler, using the text itself to choose
 * the message code.
 */
package com.tornerio.service;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;

class RemoteStringThread extends Thread{
	final Handler handler;
	final String url;
	final NetworkTaskManager owner;
	
	RemoteStringThread(NetworkTaskManager ctx ,String url,Handler hand)
	{
		this.url = url;
		this.handler = hand;
		this.owner = ctx;
	}
	
	@Override
	public void run() {
		super.run();
		String responseStatus = HttpHelper.getInstance().fetchText(url);
		Message mes=null;
		// Only the exact text "0" yields 6677; anything else, for example "1" or an error body,
		// yields 7766. Both messages carry the raw text in obj.
		if(!responseStatus.equals("0")){
			mes=handler.obtainMessage(7766);
			mes.obj = responseStatus;
		}
		else{
			mes=handler.obtainMessage(6677);
			mes.obj = responseStatus;
		}
		mes.sendToTarget();
		
	}
	
}
