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
        String s = intent.getAction().trim();
        if(s.equals("notice.send.loadmsg"))
        {
            BusinessFragment.needRefresh = true;
            CIMMonitorFragment cimmonitorfragment;
            for(Iterator iterator = activity.fragments.iterator(); iterator.hasNext(); cimmonitorfragment.getMessageRequestRefresh(intent))
                cimmonitorfragment = (CIMMonitorFragment)iterator.next();

        } else
        if(s.equals("notice.send.refresh") || s.equals("network.to.refresh") || s.equals("receiver_refresh_dongtan_data"))
            activity.fragments.get(0).getMessageRequestRefresh(intent);
        else
        if(s.equals("again.refresh.send.doLogin"))
        {
            activity.needsRelogin = true;
            BusinessFragment.needRefresh = true;
            Logger.info("msg", "<>>>>>>>>>>>doLogin====");
        } else
        if("com.example.ui.MESSAGE_RECEIVED_ACTIONE".equals(intent.getAction()))
        {
            String s1 = intent.getStringExtra("message");
            String s2 = intent.getStringExtra("extras");
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append((new StringBuilder("message : ")).append(s1).append("\n").toString());
            if(!StringUtils.isEmpty(s2))
                stringbuilder.append((new StringBuilder("extras : ")).append(s2).append("\n").toString());
            Toast.makeText(activity, stringbuilder.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
