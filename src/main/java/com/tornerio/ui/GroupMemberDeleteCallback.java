/*
 * Handles the server answer to a member removal started from GroupChengYuanActivity. A successful
 * answer deletes the member from GroupMemberDBManager and removes the row from members. When
 * groupType is non-empty, it also sends two chat messages through SendMessageRequester and deletes
 * that member's stored messages for the group. Otherwise it calls activity.sendGroupMessage with
 * the member's niName. Any other answer shows a failure toast, and onError shows the timeout text.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.GroupMemberDBManager;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.message.parser.GroupMessageParser;
import com.galvanix.ichat.network.SendMessageRequester;
import com.galvanix.ichat.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

class GroupMemberDeleteCallback extends HttpCallback {

    private final GroupChengYuanActivity activity;

    GroupMemberDeleteCallback(GroupChengYuanActivity activity) {
        this.activity = activity;
    }

    public void onDeleteResult(String resultValue) {
        // The dialog and the isDeleting flag are reset on every answer, success or not, so
        // GroupMemberHandler's 3002 case can issue a new delete request next time.
        if (activity.deleteDialog.isShowing()) {
            activity.deleteDialog.dismiss();
        }
        activity.isDeleting = false;
        // Results "1" and "2" both count as success. selectedPosition is used 1-based, so it must
        // lie in 1..members.size(); for example, selectedPosition 3 refers to members.get(2).
        if (("1".equals(resultValue) || "2".equals(resultValue)) && activity.members.size() >= activity.selectedPosition && activity.selectedPosition > 0) {
            GroupMemberDBManager.getManager().delete(activity.groupId, activity.members.get(activity.selectedPosition - 1).get("UserCustomerId"));
            if (!StringUtils.isEmpty(activity.groupType)) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("usercustomerid", activity.members.get(activity.selectedPosition - 1).get("UserCustomerId"));
                map.put("headimg", activity.members.get(activity.selectedPosition - 1).get("HeadImg"));
                map.put("niname", activity.members.get(activity.selectedPosition - 1).get("niName"));
                map.put("usercustomername", activity.members.get(activity.selectedPosition - 1).get("UserCustomerName"));
                Message maessage = new Message();
                // The first message is a type "1" message addressed to groupId with status "-1".
                // Its content is produced by GroupMessageParser from a JSON map of the removed
                // member's id, head image, niName and name.
                maessage.gid = String.valueOf(System.currentTimeMillis());
                maessage.content = GroupMessageParser.getInstance()
                        .encodeDiscuMessageContent(JSON.toJSONString(map), UserDBManager.getManager().getCurrentUser(), "50", "", "");
                maessage.sender = UserSession.getInstance().userCustomerName;
                maessage.niname = activity.niName;
                maessage.receiver = activity.groupId;
                maessage.receiver_headimg = "";
                maessage.fileType = "";
                maessage.file = null;
                maessage.title = "b";
                maessage.type = "1";
                maessage.receiver_niname = "";
                maessage.receivercustomerid = "";
                maessage.headimg = "";
                maessage.usercustomerid = UserSession.getInstance().userCustomerId;
                maessage.createTime = String.valueOf(System.currentTimeMillis());
                maessage.status = "-1";
                new SendMessageRequester(maessage, new DiscussMessageSendCallback(this)).execute();
                // The second message is type "9", goes to the removed member's UserCustomerName,
                // and carries the groupId as its content.
                Message maessage1 = new Message();
                maessage1.gid = String.valueOf(System.currentTimeMillis());
                maessage1.content = activity.groupId;
                maessage1.sender = UserSession.getInstance().userCustomerName;
                maessage1.niname = activity.members.get(activity.selectedPosition - 1).get("niName");
                maessage1.receiver = activity.members.get(activity.selectedPosition - 1).get("UserCustomerName");
                maessage1.receiver_headimg = "";
                maessage1.fileType = "";
                maessage1.file = null;
                maessage1.title = "b";
                maessage1.type = "9";
                maessage1.receiver_niname = "";
                maessage1.receivercustomerid = "";
                maessage1.headimg = "";
                maessage1.usercustomerid = UserSession.getInstance().userCustomerId;
                maessage1.createTime = String.valueOf(System.currentTimeMillis());
                maessage1.status = "-1";
                new SendMessageRequester(maessage1, new DeleteNoticeSendCallback(this)).execute();
                MessageDBManager.getManager().deleteByGroupChamberSender(activity.groupId, activity.members.get(activity.selectedPosition - 1).get("UserCustomerId"));
            } else {
                // Scans members for the entry whose UserCustomerId matches the selected member and
                // keeps its niName. If several entries match, the last one wins; with an empty
                // list, niname stays "".
                int count = activity.members.size();
                String niname = "";
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        Map<String, String> map = activity.members.get(i);
                        if (activity.members.get(activity.selectedPosition - 1).get("UserCustomerId").equals(map.get("UserCustomerId"))) {
                            niname = map.get("niName");
                        }
                    }
                }
                activity.sendGroupMessage(niname);
            }
            // The row is removed only after every use of selectedPosition - 1 above, because
            // removal shifts the later entries down by one.
            activity.members.remove(activity.selectedPosition - 1);
            activity.memberAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(activity, "删除失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError() {
        // A failed request gets the same dialog and flag reset as an answer, so another delete can
        // be started.
        if (activity.deleteDialog.isShowing()) {
            activity.deleteDialog.dismiss();
        }
        activity.isDeleting = false;
        Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object result) {
        onDeleteResult((String) result);
    }
}
