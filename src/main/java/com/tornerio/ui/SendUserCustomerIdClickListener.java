/*
 * Sends a friend request for the user in one row map of AboutmeTopicsNoReadAdapter. When the map's
 * UserCustomerId is present and differs from the logged-in user's id, it requests ADD_FRIEND_URL
 * with both ids through the activity's httpHelper and friendCallback. It then records the target
 * id in friendUserId.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;

import java.util.Map;

class SendUserCustomerIdClickListener implements View.OnClickListener {
    final AboutmeTopicsNoReadAdapter host;
    final Map item;

    SendUserCustomerIdClickListener(AboutmeTopicsNoReadAdapter noReadAdapter, Map map) {
        this.host = noReadAdapter;
        this.item = map;
    }

    @Override
    public void onClick(View v) {
        // The self-check skips rows belonging to the logged-in user, so nobody sends a request to
        // themselves.
        if (this.item.get("UserCustomerId") != null && !UserSession.getInstance().userCustomerId.equals(this.item.get("UserCustomerId"))) {
            this.host.activity.httpHelper.requestString(ApiUrls.ADD_FRIEND_URL + "UserCustomerId1=" + UserSession.getInstance().userCustomerId + "&UserCustomerId2=" + ((String) this.item.get("UserCustomerId")), this.host.activity.friendCallback);
            this.host.activity.friendUserId = (String) this.item.get("UserCustomerId");
        }
    }
}
