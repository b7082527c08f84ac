package com.galvanix.ichat.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.tornerio.popup.ChatMenuPopup;
import com.tornerio.ui.ShowNetPagesActivity;
import com.tornerio.utils.Logger;

import java.util.ArrayList;

/**
 * Second menu button bound to a list captured at creation; the popup is anchored on panel_menu but
 * positioned from view2.
 */
class ChatFriendMessageActivity$15 implements View.OnClickListener {
	final ChatFriendMessageActivity activity;
	final ArrayList menu2_list;

	ChatFriendMessageActivity$15(ChatFriendMessageActivity activity,ArrayList menu2_list) {
		this.activity = activity;
		this.menu2_list = menu2_list;
	}

	@Override
	public void onClick(View v) {
		if (menu2_list != null && menu2_list.size() > 0) {
			activity.mPanel_Class_PopupWindow = new ChatMenuPopup(activity.mContext, menu2_list,
					activity.view2, activity.type,activity);
			int[] location = new int[2];
			// Coordinates come from view2, so the popup lines up with the second button whichever
			// view was clicked.
			activity.view2.getLocationOnScreen(location);// 获取当前视图的坐标以使PopupWindow始终在此view的正上方
			int y = 0;

			Logger.info("Draco",
					"是是是是是是----" + location[1] + "0000000000000" + activity.mPanel_Class_PopupWindow.getHeight() + "");
			// y = view2 top minus one row height per item minus a margin; sizes over five leave y
			// at 0.
			if (menu2_list.size() == 1) {
				y = location[1] - activity.view2.getMeasuredHeight() - 20;
			} else if (menu2_list.size() == 2) {
				y = location[1] - activity.view2.getMeasuredHeight() * 2 - 10;
			} else if (menu2_list.size() == 3) {
				y = location[1] - activity.view2.getMeasuredHeight() * 3 - 20;
			} else if (menu2_list.size() == 4) {
				y = location[1] - activity.view2.getMeasuredHeight() * 4 - 20;
			} else if (menu2_list.size() == 5) {
				y = location[1] - activity.view2.getMeasuredHeight() * 5 - 20;
			}
			// 此句话可使菜单框点击菜单外部时消失
			activity.mPanel_Class_PopupWindow.setBackgroundDrawable(new BitmapDrawable());
			if (!activity.isFinishing()) {
				activity.mPanel_Class_PopupWindow.showAtLocation(activity.panel_menu,
						Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2
								- activity.view2.getMeasuredWidth() / 2,
						y);// 设置popupwindow显示位置（从左边，添加x轴坐标，往上边，减少y轴坐标）

			}
		} else {
			// This fallback always opens the URL of entry 1 and ignores its type, unlike the
			// activity's own menu2_list handler.
			if (activity.yijimenulist != null && activity.yijimenulist.get(1) != null) {
				// 点击跳转到webview页面
				Intent intent = new Intent(activity.mContext, ShowNetPagesActivity.class);
				intent.putExtra("url", activity.yijimenulist.get(1).getUrl());
				intent.putExtra("AccountID", "");
				intent.putExtra("ShangqingTitle", "");
				intent.putExtra("CompanyName", "");
				intent.putExtra("otherUserCustomerId", activity.otherUserCustomerId);
				activity.startActivity(intent);
			}
		}
	}
}
