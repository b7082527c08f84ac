/*
 * Opens the address held in manager.tagName, parses it with parseIndustryCache and sends the list
 * to manager.handler as what 20003, or what 11001 if no stream opens. Both the address and the
 * handler come from the shared manager, so they must be set before the thread starts.
 */
package com.tornerio.service;

import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;
import com.tornerio.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

class MidListThread extends Thread {
    final NetworkTaskManager manager;
   
MidListThread(NetworkTaskManager manager) {
	this.manager = manager;
}
    
@Override
public void run() 
{
	super.run();
	InputStream is = HttpHelper.getInstance().openStream(manager.tagName);  
	
	if(is == null){
		manager.handler.obtainMessage(11001).sendToTarget();  
		return;
	}
		
    manager.parser = JsonDataParser.getInstance();  
    
    try
	{
		Message msg = manager.handler.obtainMessage(20003);   
		    ArrayList midList = manager.parser.parseIndustryCache(is);
		  Logger.error("industry", "midInidusList------------"+midList.size());
		 msg.obj = midList;
		    
		msg.sendToTarget();  
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	finally{
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}			
   }
}
