/*
 * Dispatches row actions posted to the contact screen. Code 10000 takes the row from arg1 and
 * starts a friend add from the recommended list. Code 10001 shows a progress dialog and sends an
 * invite for a contact in the third contacts list.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;

import java.net.URLEncoder;

class ContactInviteHandler extends Handler {
    final FindBusinessContactActivity activity;

    ContactInviteHandler(FindBusinessContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10000:
                activity.selectedIndex = msg.arg1;
                activity.addFriendFromRecommend();
                break;
            case 10001:
                activity.showProgressDialog("正在请求,请稍后......");

                // The index comes from arg2 here, not arg1 as for 10000. InviteCallback2 reads
                // selectedIndex again when the reply arrives, so it must not change before then.
                activity.selectedIndex = msg.arg2;

                // 行业人员邀请好友处理
                String indUserCustomerName = activity.thirdContacts.get(activity.selectedIndex)
                        .getUserCustomerName().replaceAll("\\s*", "");
                // Sends the contact's user name, with every whitespace character stripped, as the
                // mobile phone; only the nickname is URL-encoded.
                String inviteIndustryUrl = ApiUrls.addFriendUrl
                        + "UserCustomerName="
                        + UserSession.getInstance().userCustomerName + "&niName="
                        + URLEncoder.encode(UserSession.getInstance().nickName) + "&mobilePhone="
                        + indUserCustomerName;
                HttpExecutor.getInstance().requestString(inviteIndustryUrl,
                        new InviteCallback2(this));

                break;
        }
    }
}
