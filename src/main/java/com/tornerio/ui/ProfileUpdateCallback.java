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
        if(!"1".equals(s) && !"-1".equals(s))
        {
            AppHelper.showNotification(activity.getResources().getString(R.string.myinfo_update_failure), activity);
            return;
        }
        AppHelper.showNotification(activity.getResources().getString(R.string.myinfo_update_successfully), activity);
        UserDetailDBManager userdetaildbmanager = UserDetailDBManager.getManager();
        UserDetail userdetail = userdetaildbmanager.getCurrentUser();
        UserDBManager userdbmanager = UserDBManager.getManager();
        User user = userdbmanager.getCurrentUser();
        if(userdetail != null && user != null)
        {
            userdetail.City = UserSession.getInstance().city;
            userdetail.niName = user.name = UserSession.getInstance().nickName;
            userdetail.Sex = UserSession.getInstance().sex;
            userdetail.Email = UserSession.getInstance().email;
            userdetail.ZhiYe = UserSession.getInstance().occupation;
            userdetail.MobilePhone = UserSession.getInstance().mobilePhone;
            userdetail.DeptName = UserSession.getInstance().deptName;
            userdetail.Profession = UserSession.getInstance().profession;
            userdetail.XingQuAiHao = UserSession.getInstance().hobbies;
            userdetail.GeRenShuoMing = UserSession.getInstance().introduction;
            userdetaildbmanager.modifyProfile(userdetail);
            userdbmanager.modifyProfile(user);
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
