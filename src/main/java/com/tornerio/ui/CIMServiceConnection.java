/*
 * Receives the bind result for the chat connector service and stores that service on MainActivity.
 * It then either opens a socket connection to the configured host and port, or, when the connector
 * manager already reports a connection, goes straight to MainActivity.doLogin2. Disconnection is
 * ignored, so connectorService is never cleared here.
 */
package com.tornerio.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galvanix.cim.client.android.CIMConnectorManager;
import com.galvanix.cim.client.android.CIMConnectorService;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.Logger;

class CIMServiceConnection
    implements ServiceConnection
{

    final MainActivity activity;

    CIMServiceConnection(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName comp, IBinder service)
    {
        Logger.error("yyc", (new StringBuilder("CONNECTED++++11111111111111+++=====>>>")).toString());
        // The cast requires a binder from CIMConnectorService's LocalBinder in the same process;
        // any other binder throws ClassCastException.
        activity.connectorService = ((CIMConnectorService.LocalBinder)service).getService();
        // Integer.parseInt throws NumberFormatException if serverPort is not numeric.
        if(!CIMConnectorManager.getManager(activity).isConnected())
            activity.connectorService.connect(AppConfig.getInstance().serverHost, Integer.parseInt(AppConfig.getInstance().serverPort));
        else
            activity.doLogin2(); // a connection already open (after a logout) takes the login as a new one does
    }

    @Override
    public void onServiceDisconnected(ComponentName componentname)
    {
    }
}
