/*
 * Handles taps on the detail screen's menu list and turns each row into one of four actions: mark
 * the item as collected, open the event-share screen, share outward through OnekeyShare, or pick a
 * friend to send to. All state is read from and written to the owning MyCollegeDetailActivity,
 * including the menu popup it closes and the title it may shorten. The share case also fills
 * AppConfig's extras map for a later server upload. MyCollegeDetailHandler empties that map again
 * on its 9001 message.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tornerio.utils.AppConfig;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.HashMap;

class CollegeDetailItemClickListener implements AdapterView.OnItemClickListener {
	CollegeDetailItemClickListener(MyCollegeDetailActivity activity) {
		this.activity = activity;
	}

	final MyCollegeDetailActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// When favoriteFlag equals the literal "123", every position is moved up by one. Tapping
		// row 0 then runs case 1, and row 2 runs case 3, so collecting cannot be reached.
		if (activity.favoriteFlag != null
				&& "123".equals(activity.favoriteFlag)) {
			position = position + 1;
		}
		switch (position) {
		case 0: {
			Logger.info("Nora", "收藏");
			// An itemCount of 1 marks the item as already collected. In that case only a toast is
			// shown and the popup stays open.
			if (activity.itemCount == 1) {
				Toast.makeText(activity, "您已经收藏了此文章", Toast.LENGTH_SHORT).show();
			} else {
				activity.itemCount = 1;
				activity.menuPopup.dismiss();
			}
		}
			break;
		case 1: {
			if (activity.menuPopup != null && activity.menuPopup.isShowing())
				activity.menuPopup.dismiss();

			// Request code 0 tells this screen's result apart from the friend-list screen, which
			// case 3 starts with code 1.
			Intent intent = new Intent(activity,
					Share_To_Event_Activity.class);
			intent.putExtra("ImageUrl", activity.infoImgUrl);
			intent.putExtra("Contenttitle", activity.infoTitle);
			activity.startActivityForResult(intent, 0);
			break;
		}
		case 2: {
			Logger.info("Nora", "点击了分享");
			activity.menuPopup.dismiss();
			OnekeyShare onekeyShare = new OnekeyShare();
			String comment = "";
			onekeyShare.setAddress(comment);
			onekeyShare.setTitle(activity.infoTitle);
			onekeyShare.setTitleUrl(activity.detailUrl);
			onekeyShare.setText(activity.detailUrl);
			onekeyShare.setImagePath(BusinessMsgSendActivity.sharedImagePath);
			onekeyShare.setImageUrl(activity.infoImgUrl);
			Logger.info("Nora", "ImageUrl==College=>>>" + activity.infoImgUrl);
			onekeyShare.setUrl(activity.detailUrl);

			onekeyShare.setComment("推荐");
			onekeyShare.setSite("示例站点");
			onekeyShare.setSiteUrl("http://www.portal.example");
			onekeyShare.setLatitude(23.122620f);
			onekeyShare.setSilent(false);

			// 上传服务器使用
			AppConfig.getInstance().extras = new HashMap<String, String>();
			AppConfig.getInstance().extras.put("Uid",
					UserSession.getInstance().userCustomerId);
			AppConfig.getInstance().extras.put("InfoType", "2");
			AppConfig.getInstance().extras.put("InfoId", activity.getIntent()
					.getStringExtra("shangqingid"));
			// Only when the title contains the tag, the first four characters (the tag's length)
			// are cut: "[供应]Steel" becomes "Steel". The shorter title is also stored back on the
			// activity, so later reads see it.
			if (activity.infoTitle.contains("[供应]")) {
				activity.infoTitle = activity.infoTitle.substring(4,
						activity.infoTitle.length());
			}
			AppConfig.getInstance().extras.put("InfoTitle", activity.infoTitle);
			AppConfig.getInstance().extras.put("Comment", comment);
			AppConfig.getInstance().extras.put("imgUrl", activity.infoImgUrl);

			// show is called last, so every share field and the extras map are already set when
			// the share UI opens.
			onekeyShare.show(activity.context);
		}
			break;
		case 3:
			// 发送给好友
			Logger.error("Hanqiu",
					"点击发送给朋友-----------------------------");
			// 第一件事情关闭窗口
			if (activity.menuPopup != null && activity.menuPopup.isShowing())
				activity.menuPopup.dismiss();

			Intent intent1 = new Intent(activity,
					MyFridendListOfShareActivity.class);
			intent1.putExtra("type", "1");
			activity.startActivityForResult(intent1, 1);
			break;
		}
	}
}
