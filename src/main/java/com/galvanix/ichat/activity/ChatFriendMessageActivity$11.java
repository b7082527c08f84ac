package com.galvanix.ichat.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.tornerio.popup.ChatMenuPopup;
import com.tornerio.ui.ShowNetPagesActivity;
import com.tornerio.utils.Logger;

class ChatFriendMessageActivity$11 implements View.OnClickListener {
	final ChatFriendMessageActivity activity;

	ChatFriendMessageActivity$11(ChatFriendMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.menu3_list != null && activity.menu3_list.size() > 0) {
			activity.mPanel_Class_PopupWindow = new ChatMenuPopup(activity.mContext, activity.menu3_list,
					activity.view3, activity.type,activity);
			int[] location = new int[2];
			// Unlike the second-menu handler, the position comes from the clicked view rather than
			// view3.
			v.getLocationOnScreen(location);// 获取当前视图的坐标以使PopupWindow始终在此view的正上方
			int y = 0;
			Logger.info("Draco", "是是是是是是----" + v.getHeight() + "");
			if (activity.menu3_list.size() == 1) {
				y = location[1] - activity.view3.getMeasuredHeight() * 1 - 20;
			} else if (activity.menu3_list.size() == 2) {
				// Two items use the clicked view's own height instead of view3's measured height.
				y = location[1] - v.getHeight() * 2 - 10;
			} else if (activity.menu3_list.size() == 3) {
				y = location[1] - activity.view3.getMeasuredHeight() * 3 - 20;
			} else if (activity.menu3_list.size() == 4) {
				y = location[1] - activity.view3.getMeasuredHeight() * 4 - 20;
			} else if (activity.menu3_list.size() == 5) {
				y = location[1] - activity.view3.getMeasuredHeight() * 5 - 20;
			} else {
				y = location[1] - activity.view3.getMeasuredHeight() * activity.menu3_list.size() - 20;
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
			// Needs at least three top-level entries, since index 2 is read before its null check.
			if (activity.yijimenulist != null && activity.yijimenulist.get(2) != null) {
				String type = activity.yijimenulist.get(2).getType();
				if ("view".equals(type)) {
					Intent intent;
					String url = activity.yijimenulist.get(2).getUrl();
					// For URLs containing "WeiDian", the AccountId query value is copied into
					// otherAccountId so it goes out with the intent.
					if (url.contains("WeiDian")) {
						intent = new Intent(activity.mContext, ShowNetPagesActivity.class);
						// The query string starts at "?"; without one, indexOf gives -1 and
						// substring throws.
						String substring = url.substring(url.indexOf("?"));
						String[] split = substring.split("&");
						for (String s :split){
							if (s.contains("AccountId")){
								// substring(10) drops the ten characters of "AccountId=", e.g.
								// "AccountId=42" gives "42".
								activity.otherAccountId = s.substring(10);
								break;
							}
						}
					} else{
						intent = new Intent(activity.mContext, ShowNetPagesActivity.class);
					}
					Logger.info("msg", ">>>>>>>>url3===" + url);
					intent.putExtra("url", url);
					// Non-WeiDian URLs pass whatever otherAccountId already holds, possibly from
					// an earlier click.
					intent.putExtra("AccountID", activity.otherAccountId);
					intent.putExtra("ShangqingTitle", "");
					intent.putExtra("CompanyName", "");
					intent.putExtra("otherUserCustomerId", activity.otherUserCustomerId);
					intent.putExtra("name",activity.yijimenulist.get(2).getName());
					activity.startActivity(intent);
				} else if ("click".equals(type)) {
					// 点击回复消息
					activity.sendAutoReplay(activity.yijimenulist.get(2).getKey());
				}
			}
		}
	}
}
