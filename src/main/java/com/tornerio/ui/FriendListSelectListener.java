/*
 * Handles a tap on a friend row in the share list, acting on the activity's shareType. For type
 * "1" the friend's card details go back to the caller as the activity result and the screen
 * closes. For types "2" to "6" the friend becomes the pending receiver and a confirmation popup
 * opens, wired to the activity's handler. ShareFriendListHandler's 10111 case then passes these
 * receiver fields on to the send methods. isGroupChat is set false on every friend tap, while the
 * group list listener sets it true.
 */
package com.tornerio.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.SortModel;
import com.tornerio.popup.ShareToFriendPopup;

class FriendListSelectListener implements AdapterView.OnItemClickListener {
	FriendListSelectListener(MyFridendListOfShareActivity activity) {
		this.activity = activity;
	}

	final MyFridendListOfShareActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Negative positions are ignored, and so is a row whose item is null.
		if (position >= 0) {
			SortModel sortModel = (SortModel) parent.getItemAtPosition(position);
			if (sortModel == null)
				return;
			activity.isGroupChat = false;

			// 如果为发送业务名片
			if (activity.shareType.equals("1")) {
				activity.launchIntent.putExtra("cardusercustomername",
						sortModel.getUserCustomerName());
				activity.launchIntent.putExtra("cardusercustomerid",
						sortModel.getUserCustomerId());
				activity.launchIntent.putExtra("cardniname",
						sortModel.getNiName());
				activity.launchIntent.putExtra("cardbackname",
						sortModel.getBackName());
				activity.launchIntent.putExtra("cardheadimg",
						sortModel.getHeadImg());
				activity.launchIntent.putExtra("card_CompanyName",
						sortModel.getCompanyName());
				activity.launchIntent.putExtra("card_DeptName",
						sortModel.getDeptName());
				activity.launchIntent.putExtra("card_Profession",
						sortModel.getProfession());
				// group "0" marks a person's card; FriendShareItemClickListener sends "1" for
				// groups.
				activity.launchIntent.putExtra("group", "0");
				// The extras must be on launchIntent before setResult and finish, because this
				// intent carries the result back.
				activity.setResult(Activity.RESULT_OK, activity.launchIntent);
				activity.finish();
			} else if (activity.shareType.equals("2")
					|| activity.shareType.equals("3")
					|| activity.shareType.equals("5")
					|| activity.shareType.equals("6")) {
				activity.receiver = sortModel.getUserCustomerName();
				activity.receiverHeadImg = sortModel.getHeadImg();
				activity.receiverNiName = sortModel.getNiName();

				activity.receiverCustomerId = sortModel.getUserCustomerId();
				// The popup's name falls back from back name to nickname to account name, each
				// used only if non-empty. With an empty back name and nickname "Li", "Li" is
				// shown.
				String backname = "";
				if (!TextUtils.isEmpty(sortModel.getBackName())) {
					backname = sortModel.getBackName();
				} else if (!TextUtils.isEmpty(sortModel.getNiName())) {
					backname = sortModel.getNiName();
				} else {
					backname = sortModel.getUserCustomerName();
				}
				ShareToFriendPopup sharepop = new ShareToFriendPopup(
						activity, "确定发送给：", backname, sortModel.getHeadImg(), activity.handler, 0, false);
				sharepop.setFocusable(true);
				sharepop.setOutsideTouchable(false);
				// The popup drops down from titleLayout with no offset. It takes focus and does
				// not close on outside touches.
				sharepop.showAsDropDown(activity.titleLayout, 0, 0);
				sharepop.update();
			} else if (activity.shareType.equals("4")) {
				activity.receiver = sortModel.getUserCustomerName();
				activity.receiverHeadImg = sortModel.getHeadImg();
				activity.receiverNiName = sortModel.getNiName();
				activity.receiverCustomerId = sortModel.getUserCustomerId();
				String name;
				if (!TextUtils.isEmpty(sortModel.getBackName())) {
					name = sortModel.getBackName();
				} else if (!TextUtils.isEmpty(sortModel.getNiName())) {
					name = sortModel.getNiName();
				} else {
					name = sortModel.getUserCustomerName();
				}
				ShareToFriendPopup shareCollection = new ShareToFriendPopup(
						activity, "确定发送给：", name, sortModel.getHeadImg(), activity.handler, 0, false);
				shareCollection.setFocusable(true);
				shareCollection.setOutsideTouchable(false);
				shareCollection.showAsDropDown(activity.titleLayout, 0, 0);
				shareCollection.update();
			}
		}

	}
}
