package com.galvanix.ichat.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.tornerio.popup.ChatMenuPopup;
import com.tornerio.ui.ShowNetPagesActivity;
import com.tornerio.utils.Logger;

class ChatFriendMessageActivity$10 implements View.OnClickListener {
	final ChatFriendMessageActivity activity;

	ChatFriendMessageActivity$10(ChatFriendMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With a non-empty second submenu, a popup opens above view2; otherwise the second
		// top-level entry (index 1) acts directly.
		if (activity.menu2_list != null && activity.menu2_list.size() > 0) {
			activity.mPanel_Class_PopupWindow = new ChatMenuPopup(activity.mContext, activity.menu2_list,
					activity.view2, activity.type,activity);
			int[] location = new int[2];
			// The popup's y is measured from view2's top on screen, so the menu grows upward from
			// the bar.
			activity.view2.getLocationOnScreen(location);// 获取当前视图的坐标以使PopupWindow始终在此view的正上方
			int y = 0;

			Logger.info("Draco",
					"是是是是是是----" + location[1] + "0000000000000" + activity.mPanel_Class_PopupWindow.getHeight() + "");
			// Each row is taken as one view2 height tall, e.g. top 1800, height 120, three items:
			// 1800 - 360 - 20 = 1420.
			if (activity.menu2_list.size() == 1) {
				y = location[1] - activity.view2.getMeasuredHeight() - 20;
			} else if (activity.menu2_list.size() == 2) {
				y = location[1] - activity.view2.getMeasuredHeight() * 2 - 10;
			} else if (activity.menu2_list.size() == 3) {
				y = location[1] - activity.view2.getMeasuredHeight() * 3 - 20;
			} else if (activity.menu2_list.size() == 4) {
				y = location[1] - activity.view2.getMeasuredHeight() * 4 - 20;
			} else if (activity.menu2_list.size() == 5) {
				y = location[1] - activity.view2.getMeasuredHeight() * 5 - 20;
			} else {
				// Six or more items use the same per-row formula, so the popup still opens above
				// the bar.
				y = location[1] - activity.view2.getMeasuredHeight() * activity.menu2_list.size() - 20;
			}
			// 此句话可使菜单框点击菜单外部时消失
			activity.mPanel_Class_PopupWindow.setBackgroundDrawable(new BitmapDrawable());
			// Showing a popup on a finishing activity has no valid window to attach to, so it is
			// skipped.
			if (!activity.isFinishing()) {
				activity.mPanel_Class_PopupWindow.showAtLocation(activity.panel_menu, Gravity.NO_GRAVITY,
						location[0] + v.getWidth() / 2 - activity.view2.getMeasuredWidth() / 2, y);// 设置popupwindow显示位置（从左边，添加x轴坐标，往上边，减少y轴坐标）
			}
		} else {
			// Needs at least two top-level entries; get(1) on a shorter list throws before the
			// null check runs.
			if (activity.yijimenulist != null && activity.yijimenulist.get(1) != null) {
				String type = activity.yijimenulist.get(1).getType();
				// "view" opens a web page and "click" sends the entry key as an auto-reply; other
				// types do nothing.
				if ("view".equals(type)) {
					// 点击跳转到webview页面
					Intent intent = new Intent(activity.mContext, ShowNetPagesActivity.class);
					Logger.info("msg", ">>>>>>>>url2===" + activity.yijimenulist.get(0).getUrl());
					intent.putExtra("url", activity.yijimenulist.get(1).getUrl());
					intent.putExtra("AccountID", "");
					intent.putExtra("ShangqingTitle", "");
					intent.putExtra("CompanyName", "");
					intent.putExtra("otherUserCustomerId", activity.otherUserCustomerId);
					intent.putExtra("name", activity.yijimenulist.get(1).getName());
					activity.startActivity(intent);
				} else if ("click".equals(type)) {
					// 点击回复消息
					activity.sendAutoReplay(activity.yijimenulist.get(1).getKey());
				}

			}
		}
	}
}
