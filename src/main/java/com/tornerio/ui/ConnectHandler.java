/*
 * Handles messages for MainActivity on the Looper of the thread that created it. A what of 1 runs
 * doLogin2, and a what of 2 reconnects to the configured server unless already connected; other
 * codes are ignored.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;

import com.galvanix.cim.client.android.CIMConnectorManager;
import com.tornerio.utils.AppConfig;

class ConnectHandler extends Handler
{

    final MainActivity activity;

    ConnectHandler(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch(msg.what)
        {
        case 1:
            activity.doLogin2();
            break;

        case 2:
            // This case needs activity.connectorService to have been set by the service connection
            // first.
            if(!CIMConnectorManager.getManager(activity).isConnected())
                activity.connectorService.connect(AppConfig.getInstance().serverHost, Integer.parseInt(AppConfig.getInstance().serverPort));
            break;

        default:
            break;
        }
    }
}
