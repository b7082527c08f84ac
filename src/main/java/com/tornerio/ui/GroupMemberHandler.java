/*
 * Message dispatcher for GroupChengYuanActivity's member list. 1020 requests the member page at
 * pageIndex, 10 per page, using requestStatusData when groupType is set and requestAccountInfo
 * otherwise. 1021 carries that page in msg.obj and merges it into members. 3002 starts removing
 * the member at selectedPosition, either as a quit for "Discuss" groups or as a delete guarded by
 * isDeleting. 11001 clears that flag and shows a timeout toast, and 5544 shows a toast.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tornerio.adapter.FriendMemberAdapter;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.Map;

class GroupMemberHandler extends Handler {

    private final GroupChengYuanActivity activity;

    GroupMemberHandler(GroupChengYuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1020:
                if (!StringUtils.isEmpty(activity.groupType)) {
                    activity.userInfoManager.requestStatusData(ApiUrls.GROUP_MEMBER_LIST_URL + UserSession.getInstance().userCustomerId + "&GroupID=" + activity.groupId + "&Page=" + activity.pageIndex + "&PageSize=10", activity.handler, activity.groupId);
                } else {
                    activity.userInfoManager.requestAccountInfo(ApiUrls.GROUP_MEMBER_LIST_URL + UserSession.getInstance().userCustomerId + "&GroupID=" + activity.groupId + "&Page=" + activity.pageIndex + "&PageSize=10", activity.handler, activity.groupId);
                }
                break;
            case 1021:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                // The previous page list is cleared and then replaced by msg.obj. Page 1 replaces
                // members entirely while later pages are appended, and a null or empty page leaves
                // members as they were.
                activity.pagedMemberList.clear();
                activity.pagedMemberList = (ArrayList<Map<String, String>>) msg.obj;
                if (null != activity.pagedMemberList && activity.pagedMemberList.size() > 0) {
                    if (activity.pageIndex == 1) {
                        activity.members.clear();
                    }
                    activity.members.addAll(activity.pagedMemberList);
                }
                // The adapter is created on the first result and reused afterwards with
                // notifyDataSetChanged.
                if (activity.memberAdapter == null) {
                    activity.memberAdapter = new FriendMemberAdapter(activity, activity.members, false, activity.handler);
                    activity.listView.setAdapter(activity.memberAdapter);
                } else {
                    activity.memberAdapter.notifyDataSetChanged();
                }
                activity.finishRefresh();
                // Load-more is shown when the page holds at least 8 entries, so 9 entries show it
                // and 7 hide it.
                if (activity.pagedMemberList != null && activity.pagedMemberList.size() >= 8) {
                    activity.pullDownView.showLoadMore();
                } else {
                    activity.pullDownView.hideLoadMore();
                }
                break;
            case 3002:
                // selectedPosition is 1-based, as in GroupMemberDeleteCallback, so it must lie in
                // 1..members.size().
                if (activity.members.size() >= activity.selectedPosition && activity.selectedPosition > 0) {
                    if ("Discuss".equals(activity.groupType)) {
                        activity.requestMember(ApiUrls.discussQuitUrl + "GroupID=" + activity.groupId + "&UserCustomerId=" + activity.members.get(activity.selectedPosition - 1).get(
                                "UserCustomerId") + "&UserKey=" + MChatApplication.getInstance().UserKey + "&QuitFlag=1");
                    } else {
                        // While a delete is pending, a repeated 3002 only closes the dialog.
                        // isDeleting is cleared by GroupMemberDeleteCallback and by case 11001.
                        // The Discuss quit path sends QuitFlag=1 and leaves the flag unchanged.
                        if (activity.isDeleting) {
                            if (activity.deleteDialog.isShowing()) {
                                activity.deleteDialog.dismiss();
                            }
                        } else {
                            activity.requestMember(ApiUrls.groupMemberDeleteUrl + "GroupID=" + activity.groupId + "&UserCustomerId=" + activity.members.get(activity.selectedPosition - 1)
                                    .get("UserCustomerId") + "&UserKey=" + MChatApplication.getInstance().UserKey);
                            activity.isDeleting = true;
                        }
                    }
                }
                break;
            case 11001:
                // 连接超时
                activity.isDeleting = false;
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
                break;
            case 5544:
                Toast.makeText(activity, "已是好友", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
