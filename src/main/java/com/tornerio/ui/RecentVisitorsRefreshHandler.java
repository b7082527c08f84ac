/*
 * Handles message 10006 by building the visitors refresh URL and passing it to the activity's
 * message service through setAccountId. All other messages are ignored.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;

class RecentVisitorsRefreshHandler extends Handler
{
	final RecentVisitorsActivity activity;

    RecentVisitorsRefreshHandler(RecentVisitorsActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
        case 10006:
            // The session's customer id is appended directly, with no separator, to
            // VISITORS_REFRESH_URL.
            String url = (new StringBuilder(ApiUrls.VISITORS_REFRESH_URL)).append(UserSession.getInstance().userCustomerId).toString();
            activity.messageService.setAccountId(url);
            break;

        }
    }
}
