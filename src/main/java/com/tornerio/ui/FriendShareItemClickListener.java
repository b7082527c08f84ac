/*
 * Handles a tap on a group row in the share list, where each row is a map keyed by GroupID,
 * GroupName and GroupLogo. It follows FriendListSelectListener: type "1" returns the group as a
 * card result and closes the screen. Types "2" to "6" make the group the pending receiver and open
 * a confirmation popup. isGroupChat is set true on every group tap.
 */
package com.tornerio.ui;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.popup.ShareToFriendPopup;

import java.util.Map;

/**
 * 转发好友列表的处理
 */
class FriendShareItemClickListener implements AdapterView.OnItemClickListener {
	FriendShareItemClickListener(MyFridendListOfShareActivity activity) {
		this.activity = activity;
	}

	final MyFridendListOfShareActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Map map = (Map) parent.getItemAtPosition(position);
		activity.isGroupChat = true;

		// 如果为发送业务名片
		if (activity.shareType.equals("1")) {
			// The group ID fills both the customer-name and the customer-id extras.
			activity.launchIntent.putExtra("cardusercustomername", (String) map
					.get("GroupID"));
			activity.launchIntent.putExtra("cardusercustomerid", (String) map
					.get("GroupID"));
			activity.launchIntent.putExtra("cardniname", (String) map
					.get("GroupName"));
			activity.launchIntent.putExtra("cardheadimg", (String) map
					.get("GroupLogo"));
			// Group rows carry no company name, so an empty one is sent.
			activity.launchIntent.putExtra("card_CompanyName", "");


			// The department and profession extras both repeat the group name.
			activity.launchIntent.putExtra("card_DeptName", (String) map
					.get("GroupName"));
			activity.launchIntent.putExtra("card_Profession", (String) map
					.get("GroupName"));
			// group "1" marks the card as a group's, where the friend listener sends "0".
			activity.launchIntent.putExtra("group", "1");
			activity.setResult(Activity.RESULT_OK, activity.launchIntent);
			activity.finish();
		} else if (activity.shareType.equals("2")
				|| activity.shareType.equals("3")
				|| activity.shareType.equals("4")
				|| activity.shareType.equals("5")
				|| activity.shareType.equals("6")) {
			// receiver and receiverCustomerId both take the group ID. The popup shows the group
			// name and logo as they are, with no fallback name.
			activity.receiver = (String) map
					.get("GroupID");
			 activity.receiverHeadImg = (String) map
					 .get("GroupLogo");
			 activity.receiverNiName = (String) map
					 .get("GroupName");

			 activity.receiverCustomerId = (String) map
					 .get("GroupID");
			 ShareToFriendPopup sharepop = new ShareToFriendPopup(
					 activity, "确定发送给：", activity.receiverNiName, activity.receiverHeadImg, activity.handler, 0, false);
			 sharepop.setFocusable(true);
			 sharepop.setOutsideTouchable(false);
			 sharepop.showAsDropDown(activity.titleLayout, 0, 0);
			 sharepop.update();
		}
	}
}
