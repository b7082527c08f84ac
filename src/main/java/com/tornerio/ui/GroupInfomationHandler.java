/*
 * Handles messages for GroupInfomationActivity. Message 1 starts the member request, and message
 * 1008 carries a map that supplies the group's info rows and member rows. From these, 1008 builds
 * the adapter and chooses which bottom bar to show. Other messages open the group owner's profile
 * or the login screen, show a timeout toast, or store the group intro text. Every branch works
 * through fields of the activity, so those fields must be set up before messages arrive.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.GroupInfoAdapter;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.JsonDataParser;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.db.GroupMemberDBManager;

import java.util.ArrayList;
import java.util.Map;

class GroupInfomationHandler extends Handler {

    private final GroupInfomationActivity infoActivity;

    GroupInfomationHandler(GroupInfomationActivity infoActivity) {
        this.infoActivity = infoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                // The dialog shown here is dismissed by the 1008 and 11001 branches.
                infoActivity.loadingDialog.show();
                infoActivity.groupService.requestDynamic(ApiUrls.groupMembersUrl + UserSession.getInstance().userCustomerId + "&groupid=" + infoActivity.groupId, infoActivity.handler);
                break;

            case 1008:
                if (infoActivity.loadingDialog.isShowing()) {
                    infoActivity.loadingDialog.dismiss();
                }
                infoActivity.headerProgress.setVisibility(View.GONE);
                infoActivity.loadingProgress.setVisibility(View.GONE);
                infoActivity.joinLayout.setVisibility(View.GONE);

                // msg.obj must be a map of lists of string maps, and two fixed keys pick out the
                // info rows and the member rows. The info list must be present, because its size
                // is read below.
                infoActivity.groupMemberMap = (Map<String, ArrayList<Map<String, String>>>) msg.obj;
                infoActivity.groupInfos = infoActivity.groupMemberMap.get("123");
                infoActivity.groupMembers = infoActivity.groupMemberMap.get("456");

                // Each 1008 message builds a new adapter, replacing the previous one together with
                // the lists it holds.
                infoActivity.groupInfoAdapter = new GroupInfoAdapter(infoActivity.context, infoActivity.groupInfos, infoActivity.groupMembers, infoActivity.groupId, infoActivity.groupName, infoActivity.groupLogo, infoActivity.userType, infoActivity.handler);
                infoActivity.listView.setAdapter(infoActivity.groupInfoAdapter);

                // If the info list is empty, the adapter is still set, but only the disbanded
                // alert is shown and the bars keep their current visibility.
                if (infoActivity.groupInfos.size() > 0) {

                    infoActivity.titleText.setText(infoActivity.groupInfos.get(0).get("GroupName"));
                    // The first row's Forbid value chooses the bottom bar and must be present,
                    // since equals is called on it. "-1" or "1" shows the join bar and "2" shows
                    // the check-member bar. Any other value shows the right title for a logged-in
                    // user and the join bar otherwise. The right title is hidden whenever the
                    // bottom layout is visible.
                    if (infoActivity.groupInfos.get(0).get("Forbid").equals("-1") ||
                        infoActivity.groupInfos.get(0).get("Forbid").equals("1")) {
                        infoActivity.findViewById(R.id.boom_layout).setVisibility(View.VISIBLE);
                        infoActivity.joinGroupLayout.setVisibility(View.VISIBLE);

                        infoActivity.rightTitleText.setVisibility(View.GONE);

                    } else if (infoActivity.groupInfos.get(0).get("Forbid").equals("2")) {
                        infoActivity.findViewById(R.id.boom_layout).setVisibility(View.VISIBLE);

                        infoActivity.checkMemberLayout.setVisibility(View.VISIBLE);
                        infoActivity.rightTitleText.setVisibility(View.GONE);

                    } else if (MChatApplication.getInstance().isLogin) {
                        infoActivity.findViewById(R.id.boom_layout).setVisibility(View.GONE);
                        infoActivity.rightTitleText.setVisibility(View.VISIBLE);
                    } else {
                        infoActivity.findViewById(R.id.boom_layout).setVisibility(View.VISIBLE);
                        //需要登录申请加入
                        infoActivity.joinGroupLayout.setVisibility(View.VISIBLE);
                        infoActivity.rightTitleText.setVisibility(View.GONE);
                    }

                    // The header image is set only for a non-empty GroupImageUrl, so a missing URL
                    // leaves the header showing whatever it already had.
                    if (infoActivity.groupInfos.get(0).get("GroupImageUrl") != null && infoActivity.groupInfos.get(0).get("GroupImageUrl").length() > 0) {
                        infoActivity.headerImage.setImageUrl(infoActivity.groupInfos.get(0).get("GroupImageUrl"));
                    }
                } else {
                    Toast.makeText(infoActivity, infoActivity.getString(R.string.business_disbanded_alert), Toast.LENGTH_SHORT).show();
                }
                break;

            case 1021:
                // Queries queryQuanZhuList with groupId and "1", then parses the first row's
                // member string into a map. At least one row must exist, or get(0) throws.
                Map<String, String> map = JsonDataParser.parseUserDetail(GroupMemberDBManager.getManager().queryQuanZhuList(infoActivity.groupId, "1").get(0).member);
                Intent intent = new Intent();
                // Logged-in users get the profile screen, with the parsed fields copied as extras
                // under the same keys. Other users go to LoginNewActivity with no extras, though
                // the database lookup above still runs.
                if (MChatApplication.getInstance().isLogin) {
                    intent.setClass(infoActivity, PersonanInformationActivity.class);
                    intent.putExtra("BgImgUrl", map.get("BgImgUrl"));
                    intent.putExtra("HeadImg", map.get("HeadImg"));
                    intent.putExtra("UserCustomerId", map.get("UserCustomerId"));
                    intent.putExtra("AccountID", map.get("AccountID"));
                    intent.putExtra("AccountName", map.get("AccountName"));
                    intent.putExtra("Company", map.get("Company"));
                    intent.putExtra("CompanyLogoUrl", map.get("CompanyLogoUrl"));
                    intent.putExtra("ProductCount", map.get("ProductCount"));
                    intent.putExtra("CaiGouCount", map.get("CaiGouCount"));
                    intent.putExtra("JobCount", map.get("JobCount"));
                    intent.putExtra("ZiZhiCount", map.get("ZiZhiCount"));
                } else {
                    intent.setClass(infoActivity, LoginNewActivity.class);
                }
                infoActivity.startActivity(intent);

                break;

            case 11001:
                // Dismisses the loading dialog only if it exists and is showing.
                if (infoActivity.loadingDialog != null && infoActivity.loadingDialog.isShowing())
                    infoActivity.loadingDialog.dismiss();
                Toast.makeText(infoActivity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
                break;

            case 12211:
                // A null obj keeps the previous groupIntro; otherwise the object must be a String.
                if (msg.obj != null) {
                    String json = (String) msg.obj;
                    infoActivity.groupIntro = json;
                }
                break;
        }
    }
}
