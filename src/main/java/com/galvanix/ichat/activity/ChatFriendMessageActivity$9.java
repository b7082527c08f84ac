package com.galvanix.ichat.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.tornerio.popup.ChatMenuPopup;
import com.tornerio.ui.ShowNetPagesActivity;
import com.tornerio.utils.Logger;

/**
 * Opens the menu popup when submenu items exist, else runs the single top-level menu entry.
 */
class ChatFriendMessageActivity$9 implements View.OnClickListener {
	final ChatFriendMessageActivity activity;

	ChatFriendMessageActivity$9(ChatFriendMessageActivity chatfriendmessageactivity) {
		super();
		activity = chatfriendmessageactivity;
	}

	public void onClick(View view) {
		final int ITEM_GAP = 10;
		if (activity.menu1_list != null && activity.menu1_list.size() > 0) {
			activity.mPanel_Class_PopupWindow = new ChatMenuPopup(activity.mContext,activity. menu1_list, activity.view1, activity.type,activity);
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			Logger.info("Draco", "是是是是是是----" + view.getHeight());
			// Vertical position: above the clicked view, leaving room for all menu items
			int totalheight = activity.menu1_list.size() == 1 ? location[1]- activity.view1.getMeasuredHeight() - ITEM_GAP * 2
					: activity.menu1_list.size() == 2 ? location[1] - view.getHeight()* 2 - ITEM_GAP
					: activity.menu1_list.size() == 3 ? location[1] - activity.view1.getMeasuredHeight()* 3 - ITEM_GAP * 2
					: activity.menu1_list.size() == 4 ? location[1] - activity.view1.getMeasuredHeight()* 4 - ITEM_GAP * 2
					: activity.menu1_list.size() == 5 ? location[1] - activity.view1.getMeasuredHeight()* 5 - ITEM_GAP * 2
					: location[1]- activity.view1.getMeasuredHeight() * activity.menu1_list.size()- ITEM_GAP * 2;
			// A background drawable is set on the popup before it is shown.
			activity.mPanel_Class_PopupWindow.setBackgroundDrawable(new BitmapDrawable());
			// Showing a popup on a finishing activity would fail, so it returns here.
			if (activity.isFinishing()) {
				return;
			}
			// Centres the popup horizontally on the clicked view.
			activity.mPanel_Class_PopupWindow.showAtLocation(activity.view1, Gravity.NO_GRAVITY,location[0] + view.getWidth() / 2- activity.view1.getMeasuredWidth() / 2, totalheight);
		} else if (activity.yijimenulist != null && activity.yijimenulist.get(0) != null) {
			// A type ending in "2" loads the news list instead of running the menu entry.
			if (activity.type.endsWith("2")) {// 咨讯
				activity.startGetMenuNewsList();
			} else {
				String type = activity.yijimenulist.get(0).getType();
				if ("view".equals(type)) {
					Intent intent = new Intent(activity.mContext,ShowNetPagesActivity.class);
					Logger.info("msg", ">>>>>>>>url1===" + activity.yijimenulist.get(0).getUrl());
					intent.putExtra("url", activity.yijimenulist.get(0).getUrl());
					intent.putExtra("AccountID", "");
					intent.putExtra("ShangqingTitle", "");
					intent.putExtra("CompanyName","");
					intent.putExtra("otherUserCustomerId",activity.otherUserCustomerId);
					intent.putExtra("name", activity.yijimenulist.get(0).getName());
					activity.startActivity(intent);
				} else if ("click".equals(type)) {
					// "click" entries send their key as an automatic reply; other types are
					// ignored.
					activity.sendAutoReplay(activity.yijimenulist.get(0).getKey());
				}
			}
		}
	}
}
