/*
 * Dispatches messages for the share friend-list screen. It loads and fills the group list, closes
 * the share dialog and calls requestShareTarget on 3002, and on 10111 sends the pending item to
 * the chosen receiver. The send method is picked by shareType and uses the receiver fields that
 * FriendListSelectListener or FriendShareItemClickListener stored.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;

import java.util.ArrayList;

class ShareFriendListHandler extends Handler {
	ShareFriendListHandler(MyFridendListOfShareActivity activity) {
		this.activity = activity;
	}

	final MyFridendListOfShareActivity activity;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1011:
			if (activity.groupMaps != null) {
				activity.groupMaps.clear();
			}
			// The group list is replaced rather than appended to, so repeated 1011 messages leave
			// only the latest groups.
			activity.groupMaps.addAll((ArrayList) msg.obj);
			activity.groupAdapter.notifyDataSetChanged();
			break;
		// Groups are requested as one page of up to 100 for the current user, with the reply going
		// back to activity.handler.
		case 1012:
			// 获得群列表
			NetworkTaskManager
					.getInstance()
					.requestShare(
							ApiUrls.GROUP_LIST_URL
									+ UserSession.getInstance().userCustomerId
									+ "&page=1&pageSize=100", activity.handler);
			break;
		case 3002:
			if (activity.shareDialog != null && activity.shareDialog.isShowing())
				activity.shareDialog.dismiss();
			activity.requestShareTarget();
			break;
		case 10111:
			if (activity.shareType.equals("2")) {
				if ((activity.message.type.equals("3"))
						|| (activity.message.type.equals("1"))
						|| (activity.message.type.equals("16"))
						|| (activity.message.type.equals("17"))
						|| (activity.message.type.equals("20"))) {
					// For forwarded messages of type 3, 1, 16, 17 or 20 whose content contains
					// "user", the content is parsed as JSON and only its content field is kept:
					// {"user":...,"content":"hi"} becomes "hi".
					if (activity.message.content.contains("user")) {
						JSONObject wrapper = JSON
								.parseObject(activity.message.content);
						activity.message.content = wrapper
								.getString("content");
					}
				}
				activity.sendForwardMessage(activity.receiver, activity.receiverHeadImg,
						activity.receiverNiName, activity.receiverCustomerId);
				// This break ends the case inside the type "2" branch, so the checks below run
				// only for other types.
				break;
			}
			// Types "3" and "5" share one send method. Type "4" sends the collected item with no
			// receiver arguments.
			if (activity.shareType.equals("3")||activity.shareType.equals("5")) {
				activity.sendShareMessage(activity.receiver, activity.receiverHeadImg, activity.receiverNiName,
						activity.receiverCustomerId);
			} else if (activity.shareType.equals("4")) {
				activity.sendCollectionMessage();
			} else if (activity.shareType.equals("6")) {
				activity.sendInfoMessage(activity.receiver, activity.receiverHeadImg,
						activity.receiverNiName, activity.receiverCustomerId);
			}
			break;
		default:
			break;
		}
	}

}
