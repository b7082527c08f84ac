/*
 * Downloads url on its own thread, parses it with parseYingXiaoList and sends the list of string
 * maps to the handler as what 8888. A stream that cannot be opened gives what 11001 instead. The
 * parser singleton is stored on the shared manager before use.
 */
package com.tornerio.service;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

class ListParseThread extends Thread {
    final NetworkTaskManager manager;
    final String url;
    final Handler handler;   

ListParseThread(NetworkTaskManager manager, String url, Handler handler) {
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
	ArrayList<Map<String, String>> friendList = null;
	try
	{	
		friendList = manager.parser.parseYingXiaoList(is);
		Message msg = handler.obtainMessage(8888);   
        msg.obj = friendList;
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
