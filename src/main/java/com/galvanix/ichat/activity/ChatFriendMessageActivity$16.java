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
 * Third menu button bound to a captured list; it anchors the popup on view3.
 */
class ChatFriendMessageActivity$16 implements View.OnClickListener {
	final ChatFriendMessageActivity activity;
	final ArrayList menu3_list;

	ChatFriendMessageActivity$16(ChatFriendMessageActivity activity,ArrayList menu3_list) {
		this.activity = activity;
		this.menu3_list = menu3_list;
	}

	@Override
	public void onClick(View v) {
		if (menu3_list != null && menu3_list.size() > 0) {
			activity.mPanel_Class_PopupWindow = new ChatMenuPopup(activity.mContext, menu3_list,
					activity.view3, activity.type,activity);
			int[] location = new int[2];
			v.getLocationOnScreen(location);// 获取当前视图的坐标以使PopupWindow始终在此view的正上方
			int y = 0;
			Logger.info("Draco", "是是是是是是----" + v.getHeight() + "");
			// Item counts one to five each set y; six or more leave y at 0, the top of the screen.
			if (menu3_list.size() == 1) {
				y = location[1] - activity.view3.getMeasuredHeight() - 20;
			} else if (menu3_list.size() == 2) {
				// Two items use the clicked view's height, not view3's measured height.
				y = location[1] - v.getHeight() * 2 - 10;
			} else if (menu3_list.size() == 3) {
				y = location[1] - activity.view3.getMeasuredHeight() * 3 - 20;
			} else if (menu3_list.size() == 4) {
				y = location[1] - activity.view3.getMeasuredHeight() * 4 - 20;
			} else if (menu3_list.size() == 5) {
				y = location[1] - activity.view3.getMeasuredHeight() * 5 - 20;
			}


			// 此句话可使菜单框点击菜单外部时消失
			activity.mPanel_Class_PopupWindow.setBackgroundDrawable(new BitmapDrawable());
			if (!activity.isFinishing()) {
				activity.mPanel_Class_PopupWindow.showAtLocation(activity.view3,
						Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2
								- activity.view3.getMeasuredWidth() / 2,
						y);// 设置popupwindow显示位置（从左边，添加x轴坐标，往上边，减少y轴坐标）

			}
		} else {
			// Fallback always opens entry 2's URL with an empty AccountID, without the type or
			// WeiDian handling.
			if (activity.yijimenulist != null && activity.yijimenulist.get(2) != null) {
				// 点击跳转到webview页面
				Intent intent = new Intent(activity.mContext, ShowNetPagesActivity.class);
				intent.putExtra("url", activity.yijimenulist.get(2).getUrl());
				intent.putExtra("AccountID", "");
				intent.putExtra("ShangqingTitle", "");
				intent.putExtra("CompanyName", "");
				intent.putExtra("otherUserCustomerId", activity.otherUserCustomerId);
				activity.startActivity(intent);
			}
		}
	}
}
