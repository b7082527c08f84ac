/*
 * Turns the join-group reply, a result code string, into UI changes on GroupInfomationActivity. It
 * first dismisses the progress dialog and shows the bottom layout, then shows a toast and switches
 * between the join bar and the check-member bar according to the code. Only code "1" saves the
 * group logo in preferences, sets GroupBusiness.needRefresh and sends a group notice. A network
 * error dismisses the dialog and shows the same failure toast as code "0".
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class GroupInfomationJoinCallback extends HttpCallback {

    private final GroupInfomationActivity infoActivity;

    GroupInfomationJoinCallback(GroupInfomationActivity infoActivity) {
        // Uses HttpCallback's no-argument constructor, and onSuccess casts its data to String, so
        // the result must arrive as a String.
        this.infoActivity = infoActivity;
    }

    public void handleJoinResult(String result) {

        if (infoActivity.progressDialog != null && infoActivity.progressDialog.isShowing()) {
            infoActivity.progressDialog.dismiss();
        }

        infoActivity.findViewById(R.id.boom_layout).setVisibility(View.VISIBLE);
        // The checks are separate ifs on exact strings, so at most one of them matches. An unknown
        // code, or null, changes only the dialog and the bottom layout.
        if ("1".equals(result)) {

            Toast.makeText(infoActivity, R.string.success_waiting_OK, Toast.LENGTH_SHORT).show();

            // The preference key is "groupLogo" followed by the group ID, so group 42 gives
            // groupLogo42.
            infoActivity.prefsEditor.putString(
                "groupLogo" +
                    infoActivity.groupId,
                infoActivity.groupLogo).apply();

            infoActivity.joinGroupLayout.setVisibility(View.GONE);
            infoActivity.checkMemberLayout.setVisibility(View.VISIBLE);
            //这里修改主页的数据 
            GroupBusiness.needRefresh = true;

            //发送群消息通知
            infoActivity.sendGroupNotice();

        }
        if ("0".equals(result)) {

            Toast.makeText(infoActivity, R.string.failure_joinin_group, Toast.LENGTH_SHORT).show();
        }

        if ("2".equals(result)) {
            Toast.makeText(infoActivity, R.string.already_group_member, Toast.LENGTH_SHORT).show();
            infoActivity.joinGroupLayout.setVisibility(View.GONE);
            infoActivity.checkMemberLayout.setVisibility(View.VISIBLE);
            // Code "2" shows the check-member bar as success does, but it also sets text3 to
            // beyond_limit_text.
            infoActivity.text3.setText(R.string.beyond_limit_text);
        }

        if ("-100".equals(result)) {
            // Codes "-100" and "5" both show the join bar and hide the check-member bar; they
            // differ only in the toast text.
            Toast.makeText(infoActivity, R.string.beyond_limit, Toast.LENGTH_SHORT).show();

            infoActivity.joinGroupLayout.setVisibility(View.VISIBLE);
            infoActivity.checkMemberLayout.setVisibility(View.GONE);
        }

        if ("5".equals(result)) {
            Toast.makeText(infoActivity, "圈成员已满，请申请其他生意圈", Toast.LENGTH_SHORT).show();
            infoActivity.joinGroupLayout.setVisibility(View.VISIBLE);
            infoActivity.checkMemberLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(Object data) {
        handleJoinResult((String) data);
    }

    @Override
    public void onError() {
        if (infoActivity.progressDialog != null && infoActivity.progressDialog.isShowing()) {
            infoActivity.progressDialog.dismiss();
        }
        Toast.makeText(infoActivity, R.string.failure_joinin_group, Toast.LENGTH_SHORT).show();
    }
}
