/*
 * When the join dialog button is pressed, shows a progress dialog and records the user and group
 * IDs in groupParams. It then requests addGroupUrl with the user ID, the group ID and the session
 * key. The progress dialog is stored on the activity, where the join callback dismisses it.
 */
package com.tornerio.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;

class GroupInfomationJoinClickListener implements DialogInterface.OnClickListener {

    private final GroupInfomationActivity infoActivity;

    GroupInfomationJoinClickListener(GroupInfomationActivity infoActivity) {
        this.infoActivity = infoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichbutton) {
        infoActivity.progressDialog = ProgressDialog.show(infoActivity, null, "正在申请...");
        infoActivity.groupParams.put("UserCustomerId", UserSession.getInstance().userCustomerId);
        // GroupID in groupParams is set to the fixed "123", while the URL carries the activity's
        // groupId.
        infoActivity.groupParams.put("GroupID", "123");
        String url = ApiUrls.addGroupUrl + "UserCustomerId=" + UserSession.getInstance().userCustomerId + "&GroupID=" + infoActivity.groupId + "&UserKey=" + MChatApplication.getInstance().UserKey;
        infoActivity.requestUrl(url);
    }
}
