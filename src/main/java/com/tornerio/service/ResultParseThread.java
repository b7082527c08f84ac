/*
 * Fetches url on its own thread, parses a user list with the JsonDataParser singleton stored on
 * manager, and sends it to the handler as what 1122. What 11001 reports a stream that could not be
 * opened, while a parse error only prints a trace and sends nothing.
 */
package com.tornerio.service;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;

import java.io.IOException;
import java.io.InputStream;

class ResultParseThread extends Thread {
    final NetworkTaskManager manager;
    final String url;
    final Handler handler;   

ResultParseThread(NetworkTaskManager manager, String url, Handler handler) {
	this.manager = manager;
	this.url = url;
	this.handler = handler;
}
    
@Override
public void run() 
{
	super.run();

	InputStream is = HttpHelper.getInstance().openStream(url);   
	if(is == null){
		handler.obtainMessage(11001).sendToTarget();  
		return;
	}
	
	manager.parser = JsonDataParser.getInstance();
	try
	{
		Message msg = handler.obtainMessage(1122);   
		msg.obj = manager.parser.parseUserList(is);
		msg.sendToTarget();  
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
