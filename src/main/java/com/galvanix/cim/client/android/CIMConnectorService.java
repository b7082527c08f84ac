/*
 * Android service that gets a CIMConnectorManager from the application context and asks it to
 * connect to a host and port. Starting it with an intent that carries a host triggers a connection
 * unless the static isLoginOut flag is set. Bound clients get the service instance through
 * LocalBinder and can call connect directly.
 */
package com.galvanix.cim.client.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 描述：这个类通过onStartCommand方法启动消息服务管理器的。<br>
 */
public class CIMConnectorService extends Service {
	public static  boolean isLoginOut=false;
	CIMConnectorManager manager;
	private IBinder binder = new LocalBinder();

	public void connect(String host, int port) {
		manager.connect(host, port);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		manager = CIMConnectorManager.getManager(getApplicationContext());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		if(intent !=null && !isLoginOut){
			String host = intent.getStringExtra(CIMConnectorManager.CIM_SERVIER_HOST);
			// The port falls back to 28888 when the intent has no port extra.
			int port = intent.getIntExtra(CIMConnectorManager.CIM_SERVIER_PORT, 28888);
			// The manager is fetched again if it is missing, before connecting.
			if (manager==null) {
				manager = CIMConnectorManager.getManager(getApplicationContext());
			}
			if (host!=null) {
				manager.connect(host, port);
			}
			
		}
		
		// START_STICKY asks the system to recreate the service after it is killed, and a restart
		// may deliver a null intent, which the check above skips.
		return START_STICKY;
	}

	/**
	 * 描述：客户端与CIMConnectorService绑定后获得此Binder，借此取得服务实例
	 */
	public class LocalBinder extends Binder {

	    public CIMConnectorService getService() {
	        return CIMConnectorService.this;
	    }
	    
	}

}
