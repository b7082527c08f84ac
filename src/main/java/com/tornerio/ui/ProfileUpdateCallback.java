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
            userdetail.City = UserSession.getSession().city;
            userdetail.niName = user.name = UserSession.getSession().name;
            userdetail.Sex = UserSession.getSession().sex;
            userdetail.Email = UserSession.getSession().email;
            userdetail.ZhiYe = UserSession.getSession().zhiYe;
            userdetail.MobilePhone = UserSession.getSession().mobilePhone;
            userdetail.DeptName = UserSession.getSession().deptName;
            userdetail.Profession = UserSession.getSession().profession;
            userdetail.XingQuAiHao = UserSession.getSession().xingQuAiHao;
            userdetail.GeRenShuoMing = UserSession.getSession().geRenShuoMing;
            userdetaildbmanager.modifyProfile(userdetail);
            userdbmanager.modifyProfile(user);
        }
    }

    @Override
    public void onError()
    {
    }

    @Override
    public void onSuccess(Object obj)
    {
        onProfileUpdated((String)obj);
    }
}
