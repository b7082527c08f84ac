/*
 * Runs message 10000 on the handler's thread: arg1 is stored as the activity's selectedIndex, and
 * then addFriendFromIndustry is called. Every other message code is ignored.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;

class FindBusinessContactHandler2 extends Handler
{
    FindBusinessContactHandler2(FindBusinessContactActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
        case 10000: // arg1 为选中的下标
        {
            activity.selectedIndex = msg.arg1;
            activity.addFriendFromIndustry();
            break;
        }
        }
    }

    final FindBusinessContactActivity activity;
}
