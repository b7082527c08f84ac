/*
 * Fetches a group search result from url on its own thread and hands the parsed group list to the
 * handler as what 10012, or what 11001 if no stream could be opened. Before parsing, it stores the
 * JsonDataParser singleton in the manager's shared parser field.
 */
package com.tornerio.service;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;
import com.tornerio.utils.Logger;

import java.io.IOException;
import java.io.InputStream;

class GroupSearchThread extends Thread {
    final NetworkTaskManager manager;
    final String url;
    final Handler handler;   

GroupSearchThread(NetworkTaskManager manager, String url, Handler handler) {
	this.manager = manager;
	this.url = url;
	this.handler = handler;
}
    
@Override
public void run() 
{
	super.run();
	Logger.error("group", "==searchGroup="+url);
	InputStream is = HttpHelper.getInstance().openStream(url);   
	if(is == null){
		handler.obtainMessage(11001).sendToTarget();  
		return;
	}
		
    manager.parser = JsonDataParser.getInstance();  

	try  
	{
		Message msg = handler.obtainMessage(10012);   
		msg.obj = manager.parser.parseGroupList(is);//解析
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
