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
 * First menu button; the item list is captured when the listener is created, not read from the
 * activity on each click.
 */
class ChatFriendMessageActivity$14 implements View.OnClickListener {
	final ChatFriendMessageActivity activity;
	final ArrayList menu1_list;

	ChatFriendMessageActivity$14(ChatFriendMessageActivity activity,ArrayList menu1_list) {
		this.activity = activity;
		this.menu1_list = menu1_list;
	}

	@Override
	public void onClick(View v) {
		if (menu1_list != null && menu1_list.size() > 0) {
			activity.mPanel_Class_PopupWindow = new ChatMenuPopup(activity.mContext, menu1_list,
					activity.view1, activity.type,activity);
			int[] location = new int[2];
			v.getLocationOnScreen(location);// 获取当前视图的坐标以使PopupWindow始终在此view的正上方
			int y = 0;
			Logger.info("Draco", "是是是是是是----" + v.getHeight() + "");
			// Only one to five items get a y; more items leave y at 0, so the popup is drawn at
			// the top of the screen.
			if (menu1_list.size() == 1) {
				y = location[1] - activity.view1.getMeasuredHeight() - 20;
			} else if (menu1_list.size() == 2) {
				// Two items use the clicked view's height rather than view1's measured height.
				y = location[1] - v.getHeight() * 2 - 10;
			} else if (menu1_list.size() == 3) {
				y = location[1] - activity.view1.getMeasuredHeight() * 3 - 20;
			} else if (menu1_list.size() == 4) {
				y = location[1] - activity.view1.getMeasuredHeight() * 4 - 20;
			} else if (menu1_list.size() == 5) {
				y = location[1] - activity.view1.getMeasuredHeight() * 5 - 20;
			}


			// 此句话可使菜单框点击菜单外部时消失
			activity.mPanel_Class_PopupWindow.setBackgroundDrawable(new BitmapDrawable());
			if (!activity.isFinishing()) {
				activity.mPanel_Class_PopupWindow.showAtLocation(activity.view1,
						Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2
								- activity.view1.getMeasuredWidth() / 2,
						y);// 设置popupwindow显示位置（从左边，添加x轴坐标，往上边，减少y轴坐标）

			}
		} else {
			// With no submenu, type ending in "2" loads the news list; otherwise the first entry's
			// URL opens in a web page.
			if (activity.yijimenulist != null && activity.yijimenulist.get(0) != null) {
				// activity.type must be non-null here, or endsWith throws.
				if (activity.type.endsWith("2")){
					activity.startGetMenuNewsList();
				}else {
					Intent intent = new Intent(activity.mContext, ShowNetPagesActivity.class);
					intent.putExtra("url", activity.yijimenulist.get(0).getUrl());
					intent.putExtra("AccountID", "");
					intent.putExtra("ShangqingTitle", "");
					intent.putExtra("CompanyName", "");
					intent.putExtra("otherUserCustomerId", activity.otherUserCustomerId);
					activity.startActivity(intent);
				}
			}
		}
	}
}
