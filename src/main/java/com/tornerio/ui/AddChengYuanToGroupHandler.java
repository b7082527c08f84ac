/*
 * Updates the member-picking screen of AddChengYuanToGroup from posted messages. Message 4 appends
 * a loaded page of friends and ends the pull-to-refresh state. Messages 1 and 2 move a selection
 * count that is shown on the confirm button. Message 3 only ends loading, and 11001 shows a
 * timeout toast.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.ui.R;

import java.util.ArrayList;

class AddChengYuanToGroupHandler extends Handler {
    final AddChengYuanToGroup activity;

    AddChengYuanToGroupHandler(AddChengYuanToGroup addchengyuantogroup) {
        activity = addchengyuantogroup;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what){
        default:
            break;

        case 4: // '\004'
            // loaded counts every page result, even one that is null or empty.
            activity.loaded++;
            ArrayList arraylist = (ArrayList) message.obj;
            // A null or empty page adds nothing, but the adapter is still notified and refreshing
            // still stops.
            if (arraylist != null && arraylist.size() > 0)
                activity.friends.addAll(arraylist);
            activity.adapter.notifyDataSetChanged();
            activity.stopRefresh();
            if (arraylist != null && arraylist.size() <= 8)
                activity.pullDownView.notifyLoadComplete();
            else
                activity.pullDownView.notifyLoadComplete();
            break;

        case 3: // '\003'
            activity.pullDownView.notifyLoadComplete();
            break;

        case 1: // '\001'
            activity.loadCount++;
            // Rewrites the button text from loadCount. For example, two 1 messages followed by one
            // 2 show "确定(1)".
            activity.rightText.setText((new StringBuilder("确定(")).append(activity.loadCount).append(")").toString());
            break;

        case 2: // '\002'
            activity.loadCount--;
            activity.rightText.setText((new StringBuilder("确定(")).append(activity.loadCount).append(")").toString());
            break;

        case 11001:
            Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
