/*
 * Dispatches broadcasts for MainActivity by their action string. A load-message notice flags the
 * business fragment for refresh and passes the intent to every monitor fragment, and three refresh
 * actions go only to the first fragment. A relogin notice only sets flags, and the
 * message-received action shows a toast with the message and any extras.
 */
package com.tornerio.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.galvanix.ichat.app.CIMMonitorFragment;
import com.galvanix.ichat.util.StringUtils;
import com.tornerio.utils.Logger;

import java.util.Iterator;

class MessageBroadcastReceiver extends BroadcastReceiver
{

    final MainActivity activity;

    MessageBroadcastReceiver(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The trimmed action is used for the first three comparisons; the last comparison reads
        // intent.getAction() as it is.
        String action = intent.getAction().trim();
        if(action.equals("notice.send.loadmsg"))
        {
            BusinessFragment.needRefresh = true;
            CIMMonitorFragment fragment;
            // The body assigns each element and the update clause then refreshes it, so every
            // fragment in activity.fragments gets the intent in list order; each element must be a
            // CIMMonitorFragment or the cast fails.
            for(Iterator iterator = activity.fragments.iterator(); iterator.hasNext(); fragment.getMessageRequestRefresh(intent))
                fragment = (CIMMonitorFragment)iterator.next();

        } else
        if(action.equals("notice.send.refresh") || action.equals("network.to.refresh") || action.equals("receiver_refresh_dongtan_data"))
            activity.fragments.get(0).getMessageRequestRefresh(intent);
        else
        if(action.equals("again.refresh.send.doLogin"))
        {
            // Only flags are set here; this receiver starts no login.
            activity.needsRelogin = true;
            BusinessFragment.needRefresh = true;
            Logger.info("msg", "<>>>>>>>>>>>doLogin====");
        } else
        if("com.example.ui.MESSAGE_RECEIVED_ACTIONE".equals(intent.getAction()))
        {
            String message = intent.getStringExtra("message");
            String extras = intent.getStringExtra("extras");
            StringBuilder text = new StringBuilder();
            text.append((new StringBuilder("message : ")).append(message).append("\n").toString());
            // Extras are appended only when non-empty, so a message without extras shows just the
            // message line.
            if(!StringUtils.isEmpty(extras))
                text.append((new StringBuilder("extras : ")).append(extras).append("\n").toString());
            Toast.makeText(activity, text.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
