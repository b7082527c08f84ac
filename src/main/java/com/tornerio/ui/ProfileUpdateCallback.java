/*
 * Handles the server reply to a profile edit. A body of "1" or "-1" counts as success and any
 * other body as failure, each shown as a notification. On success, the edited values held in
 * UserSession are copied into the locally stored current user detail and user records, which are
 * then saved. Request errors are ignored.
 */
package com.tornerio.ui;

import com.example.ui.R;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;

class ProfileUpdateCallback extends HttpCallback {

    final MainActivity activity;

    ProfileUpdateCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void onProfileUpdated(String s)
    {
        // For example, "0" or an error text shows the failure notice and returns before touching
        // the database.
        if(!"1".equals(s) && !"-1".equals(s))
        {
            AppHelper.showNotification(activity.getResources().getString(R.string.myinfo_update_failure), activity);
            return;
        }
        AppHelper.showNotification(activity.getResources().getString(R.string.myinfo_update_successfully), activity);
        UserDetailDBManager detailManager = UserDetailDBManager.getManager();
        UserDetail detail = detailManager.getCurrentUser();
        UserDBManager userManager = UserDBManager.getManager();
        User user = userManager.getCurrentUser();
        // Both records must exist; if either is missing, neither is updated.
        if(detail != null && user != null)
        {
            detail.City = UserSession.getInstance().city;
            // The nickname goes into both records: niName on the detail and name on the user.
            detail.niName = user.name = UserSession.getInstance().nickName;
            detail.Sex = UserSession.getInstance().sex;
            detail.Email = UserSession.getInstance().email;
            detail.ZhiYe = UserSession.getInstance().occupation;
            detail.MobilePhone = UserSession.getInstance().mobilePhone;
            detail.DeptName = UserSession.getInstance().deptName;
            detail.Profession = UserSession.getInstance().profession;
            detail.XingQuAiHao = UserSession.getInstance().hobbies;
            detail.GeRenShuoMing = UserSession.getInstance().introduction;
            detailManager.modifyProfile(detail);
            userManager.modifyProfile(user);
        }
    }

    @Override
    public void onError()
    {
    }

    @Override
    public void onSuccess(Object response)
    {
        onProfileUpdated((String)response);
    }
}
