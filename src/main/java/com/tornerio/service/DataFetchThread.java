package com.tornerio.service;

import android.os.Message;

import com.tornerio.utils.HttpHelper;

/**
 * Uses the static NetworkTaskManager.requestUrl, not a per-thread url. The result is kept on manager
 * and posted as what 2002.
 */
class DataFetchThread extends Thread {
    final NetworkTaskManager manager;
   
DataFetchThread(NetworkTaskManager manager) {
	this.manager = manager;
}
    
@Override
public void run() 
{
	super.run();
	manager.result = HttpHelper.getInstance().fetchText(NetworkTaskManager.requestUrl);
	Message msg = manager.handler.obtainMessage(2002);   
	msg.obj = manager.result;
	msg.sendToTarget();  
}
}
