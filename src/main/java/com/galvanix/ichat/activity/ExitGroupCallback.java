/*
 * Handles the server's reply to a request to leave or dismiss a group, which GroupSettingsActivity
 * starts. The reply string is a code: "-1" means the creator may not leave, "1" means success, and
 * any other non-null text means failure. On success it updates the activity's button and deletes
 * the group and its messages from the local databases. It then flags the group list for refresh,
 * sends the exit notice through exitSendMessage and opens GroupBusiness.
 */
package com.galvanix.ichat.activity;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

import com.tornerio.ui.GroupBusiness;
import com.tornerio.utils.HttpCallback;
import com.galvanix.ichat.db.GroupDBManager;
import com.galvanix.ichat.db.MessageDBManager;

class ExitGroupCallback extends HttpCallback<String> {
    final GroupSettingsActivity activity;

    ExitGroupCallback(GroupSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {

        // The loading dialog is dismissed before the reply is read, so it closes for every
        // outcome, including a null result.
        if (activity.mLoadingDialog != null && activity.mLoadingDialog.isShowing())
            activity.mLoadingDialog.dismiss();//进度条取消


        if (result != null) {

            if ("-1".equals(result)) {
                Toast.makeText(activity, "创建者不能退出该生意圈！", Toast.LENGTH_SHORT)
                        .show();
            } else if ("1".equals(result)) {

                // Disabling the button stops a second exit request. Only the greyed text differs
                // by role ("1" is the creator), and only members get a success toast.
                activity.enter.setClickable(false);
                if ("1".equals(activity.UserType)) {
                    activity.enter.setText("已经解散该生意圈");
                    activity.enter.setTextColor(Color.rgb(0x8D, 0x8D, 0x8D));
                } else {
                    activity.enter.setText("已经退出该生意圈");
                    activity.enter.setTextColor(Color.rgb(0x8D, 0x8D, 0x8D));
                    Toast.makeText(activity, "退出生意圈成功", Toast.LENGTH_SHORT).show();
                }
                MessageDBManager.getManager().deleteBySender(activity.GroupID);

                GroupDBManager.getManager().deleteGroup(activity.GroupID);
                GroupBusiness.needRefresh=true;

                activity.exitSendMessage();

                Intent intent = new Intent(activity, GroupBusiness.class);

                activity.startActivity(intent);

            } else {
                Toast.makeText(activity, "退出生意圈失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError() {
        if (activity.mLoadingDialog != null && activity.mLoadingDialog.isShowing())
            activity.mLoadingDialog.dismiss();
        Toast.makeText(activity, "退出生意圈失败", Toast.LENGTH_SHORT).show();
    }
}
