/*
 * Handles messages posted to the settings screen's Handler and acts on the activity's
 * package-private fields. Code 3002 shows the loading dialog and starts the exit request with a
 * URL built from the group id, user id and user key. Code 10111 takes a new group nickname from
 * msg.obj, stores it and shows it.
 */
package com.galvanix.ichat.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tornerio.utils.UserSession;
import com.tornerio.utils.ApiUrls;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

class GroupSettingsHandler extends Handler {
    final GroupSettingsActivity activity;

    GroupSettingsHandler(GroupSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3002:// 退出生意圈

                activity.mLoadingDialog.show();
                activity.startTuiChuGroup(ApiUrls.exitGroupUrl + "GroupID=" + activity.GroupID + "&UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey=" + MChatApplication.getInstance().UserKey + "&QuitFlag=2");

                break;
            case 10111://修改群备注

                String NickName = String.valueOf(msg.obj);
                activity.editor = activity.mSharedPreferences.edit();
                // The nickname is stored under GroupID + "_username", beside the sound key GroupID
                // and the mode key GroupID + "_mode", in the same "settings" preferences.
                activity.editor.putString(activity.GroupID + "_username", NickName);// 保存群聊备注

                activity.editor.commit();
                // An empty nickname shows the unnamed-group label instead of blank text.
                if (TextUtils.isEmpty(NickName)) {
                    activity.NickName.setText(R.string.group_unnamed_name);
                } else {
                    activity.NickName.setText(NickName);

                }
                break;
        }
    }
}
