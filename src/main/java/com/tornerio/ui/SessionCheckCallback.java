/*
 * Checks a session status reply and forces the user offline when its Content field is false.
 * sessionEnded closes the connector session and shows the forced-offline dialog only while
 * MainActivity is not finishing and the app still reports a login.
 */
package com.tornerio.ui;

import com.galvanix.cim.client.android.CIMConnectorManager;
import com.galvanix.ichat.app.MChatApplication;
import com.tornerio.dialog.ForcedOfflineDialog;
import com.tornerio.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class SessionCheckCallback extends HttpCallback {

    final MainActivity activity;

    SessionCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void checkSession(String s)
    {
        // The list holds at most one value and stays empty when the body is not JSON, so a
        // malformed reply never ends the session; optBoolean gives false for a missing Content
        // key, which does end it.
        ArrayList contents = new ArrayList();
        try
        {
            contents.add(Boolean.valueOf((new JSONObject(s)).optBoolean("Content")));
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        if(contents.size() > 0 && !((Boolean)contents.get(0)).booleanValue())
            sessionEnded();
    }

    /** The session ended (also the chat server's offline notice, MainActivity). */
    void sessionEnded()
    {
        CIMConnectorManager.closeSession();
        if(!activity.isFinishing() && MChatApplication.getInstance().isLogin)
            (new ForcedOfflineDialog(activity)).show();
    }

    @Override
    public void onError()
    {
    }

    @Override
    public void onSuccess(Object response)
    {
        checkSession((String)response);
    }
}
