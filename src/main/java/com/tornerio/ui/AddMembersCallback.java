/*
 * Reacts to the server's reply to an add-members request for a group. It shows a toast with the
 * outcome and, on success, sends a join message for each selected friend. It records in
 * AppState.membersChanged whether membership changed, then closes the calling screen. Both
 * onSuccess and onError go through handleAddResult, so every reply re-enables the button and
 * finishes the screen.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.widget.Toast;

import com.tornerio.utils.AppState;
import com.tornerio.utils.HttpCallback;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.User;

/**
 * Handles the result of adding members to a group.
 */
class AddMembersCallback extends HttpCallback {

    final AddChengYuanToGroup activity;

    AddMembersCallback(AddChengYuanToGroup activity) {
        this.activity = activity;
    }

    public void handleAddResult(String response) {
        AddChengYuanToGroup.unusedFlag = true;

        // Only the exact string "0" counts as success and "1" means the group is full. Anything
        // else, including the null passed from onError, falls to the failure toast.
        if ("0".equals(response)) {
            Toast.makeText(activity, "添加成功", Toast.LENGTH_SHORT).show();

            int iTemp = activity.selectedFriends.size();
            User us = new User();
            // One User instance is refilled from each selected friend and passed to
            // sendJoinMessage in turn. With no selection, no join message is sent.
            if (iTemp > 0) {
                for (Friend fri : activity.selectedFriends) {
                    us.account = fri.account;
                    us.icon = fri.icon;
                    us.latitude = fri.latitude;
                    us.location = fri.location;
                    us.motto = fri.motto;
                    us.name = fri.name;

                    activity.sendJoinMessage(us);
                }
            }
            AppState.membersChanged = true;

        } else if ("1".equals(response)) {
            Toast.makeText(activity, "人数已达到圈子上限", Toast.LENGTH_SHORT).show();
            AppState.membersChanged = false;
        } else {
            Toast.makeText(activity, "添加失败", Toast.LENGTH_SHORT).show();
            AppState.membersChanged = false;
        }

        // When the screen was opened with source "1", the caller gets the group id, name and user
        // type, plus loadCount plus one in "num", under result code 10012. For example, loadCount
        // 4 is sent as "5".
        if ("1".equals(activity.source)) {
            Intent intent = new Intent();
            intent.putExtra("num",
                    String.valueOf(activity.loadCount + 1));
            intent.putExtra("GroupID", activity.groupId);
            intent.putExtra("GroupName", activity.groupName);
            intent.putExtra("UserType", activity.userType);
            activity.setResult(10012, intent);
        }

        activity.rightText.setEnabled(true);
        activity.loadingDialog.dismiss();
        activity.finish();
    }

    @Override
    public void onSuccess(Object result) {
        handleAddResult((String) result);
    }

    @Override
    public void onError() {
        // Treated like any other failed response.
        handleAddResult(null);
    }
}
