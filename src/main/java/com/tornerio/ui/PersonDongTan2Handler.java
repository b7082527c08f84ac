/*
 * Runs on the looper it was created on and reacts to message codes from PersonDongTanActivity2.
 * Code 6555 builds the paged event URL and starts a string request whose result goes to
 * PersonDongTanEventCallback. Code 11001 shows the timeout toast, and any other code is ignored.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

class PersonDongTan2Handler extends Handler {

    final PersonDongTanActivity2 activity;

    PersonDongTan2Handler(PersonDongTanActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 6555://获取网络请求
                // The viewer id comes from UserSession, the viewed profile from
                // activity.userCustomerId and the page from activity.page, with the page size
                // fixed at 10.
                String url = ApiUrls.PERSONAL_API_URL + "Method=EventActive&UserCustomerId="
                        + UserSession.getInstance().userCustomerId + "&PersonalUserId=" + activity.userCustomerId
                        + "&UserKey="
                        + MChatApplication.getInstance().UserKey
                        + "&PageSize=10&PageIndex=" + activity.page;
                // The callback is given this handler so it can reach the activity through it.
                HttpExecutor.getInstance().requestString(url, new PersonDongTanEventCallback(this));
                break;
            case 11001:
                Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

}
