/*
 * Fetches url on its own thread and lets the parser store the received messages. Only when
 * saveReceivedMessages returns 1 does it set MessageFragment.needRefresh and broadcast
 * "notice.send.loadmsg" from the given activity. A failed open or parse ends quietly with no
 * broadcast.
 */
package com.tornerio.service;

import android.app.Activity;
import android.content.Intent;

import com.tornerio.ui.MessageFragment;
import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;

import java.io.IOException;
import java.io.InputStream;

class NoticeLoadThread extends Thread {
    final NetworkTaskManager manager;
    final String url;   
    final Activity context;

NoticeLoadThread(NetworkTaskManager manager, String url, Activity context) {
	this.manager = manager;
	this.url = url;
	this.context = context;
}
    
@Override
public void run() 
{
	super.run();

	InputStream is = HttpHelper.getInstance().openStream(url);   
	if(is == null){
		return;
	}
	
	manager.parser = JsonDataParser.getInstance();
	try
	{
		// Any return value other than 1 leaves the refresh flag and listeners untouched.
		if(manager.parser.saveReceivedMessages(is) == 1){
			MessageFragment.needRefresh = true;
			Intent intent = new Intent("notice.send.loadmsg");
			context.sendBroadcast(intent);
		}
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	finally{
		if(is != null){
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}			
   }
}
