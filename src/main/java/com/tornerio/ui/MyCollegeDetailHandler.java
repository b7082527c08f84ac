/*
 * Dispatches the detail screen's messages by their what code. It starts the topic-detail and
 * comment-list requests, fills the comment list and shows the input controls when comments arrive,
 * records comment and share outcomes, and deletes the comment at pendingCount. Requests go out
 * through pageService or fetchUrl, some with activity.handler as the reply target. The intent's
 * shangqingid extra keys the detail, comment-list and delete-related requests.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

import java.util.ArrayList;
import java.util.Map;

class MyCollegeDetailHandler extends Handler {
	MyCollegeDetailHandler(MyCollegeDetailActivity activity) {
		this.activity = activity;
	}

	final MyCollegeDetailActivity activity;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1002:
			// Comments are fetched as a single first page of up to 100.
			activity.pageService.requestUserInfo(
					ApiUrls.TOPIC_COMMENT_LIST_URL + "ShengYiQuanHuaTiID="
							+ activity.getIntent().getStringExtra("shangqingid")
							+ "&PageSize=100"
							+ "&page=1", activity.handler);
			break;
		case 11001:// 如果网络出问题，这个toast
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
			Toast.makeText(activity, R.string.connect_timeout_text,
					Toast.LENGTH_SHORT).show();
			break;
		case 20000:
			String url = ApiUrls.TOPIC_DETAIL_URL + "ShengYiQuanHuaTiID="
					+ activity.getIntent().getStringExtra("shangqingid");
			activity.pageService.requestPhotos(url, activity.handler);
			break;
		case 20001:
			// The topic list is only stored here; no view is updated.
			activity.topicList = (ArrayList) msg.obj;

			break;
		case 20002:
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
			activity.topLayout.setVisibility(View.GONE);
			activity.inputLayout.setVisibility(View.VISIBLE);
			activity.inputLine.setVisibility(View.VISIBLE);
			activity.browserButton.setVisibility(View.VISIBLE);
			activity.moreButton.setVisibility(View.VISIBLE);
			// The list from the message is copied into commentList and then cleared, so afterwards
			// only commentList holds the items.
			ArrayList value = (ArrayList) msg.obj;
			activity.commentList.clear();
			activity.commentList.addAll(value);
			if (value != null)
				value.clear();
			activity.adapter.notifyDataSetChanged();
			activity.messageListView.setSelector(R.color.translant);
			activity.messageListView.getSelector().setAlpha(100);
			activity.headerView.findViewById(R.id.linear).setVisibility(
					View.VISIBLE);
			break;
		case 20004:
			activity.toastText = "评论成功";
			// A non-empty reply replaces the last comment with the server's map: in a list of 3,
			// entry 2 is removed and the map appended, leaving 3. An empty map is appended without
			// removing anything.
			Map commentData = (Map) msg.obj;
			if (commentData.size() > 0) {
				if (activity.commentList.size() > 0) {
					activity.commentList.remove(activity.commentList.size() - 1);
				}
			}
			ArrayList list1 = new ArrayList();
			list1.add(commentData);
			activity.commentList.addAll(list1);
			activity.adapter.notifyDataSetChanged();
			break;
		case 20003:
			activity.toastText = "评论失败";
			break;

		case 9001:
			Logger.info("Nora", "分享以上传服务器成功");
			AppHelper.showNotification("分享成功", activity);
			// This empties the extras map that CollegeDetailItemClickListener filled for the share
			// upload.
			if (AppConfig.getInstance().extras != null) {
				AppConfig.getInstance().extras.clear();
			}
			break;
		case 9002:
			Logger.info("Nora", "分享以上传服务器失败");
			break;
		case 10111:
			// pendingText is set before shareInfo is called.
			activity.pendingText = (String) msg.obj;
			activity.shareInfo();
			break;
		case 3002:// 删除评论
			// If the selected comment has no ShengYiQuanHuaTiPingLunID, the dialog closes and a
			// centred wait toast is shown instead of a request. Otherwise a delete request
			// carrying that ID, the user's customer ID and UserKey is sent.
			if (activity.commentList.get(activity.pendingCount).get(
					"ShengYiQuanHuaTiPingLunID") == null) {
				activity.moreDialog.dismiss();
				Toast toast = Toast.makeText(activity.context, "正在上传服务器请稍后", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				Logger.info(
						"mira",
						"产品评论ID---"
								+ activity.commentList.get(activity.pendingCount)
										.get("ShengYiQuanHuaTiPingLunID"));
				activity.moreDialog.dismiss();
				String deleteUrl = ApiUrls.DELETE_TOPIC_COMMENT_URL
						+ "ShengYiQuanHuaTiPingLunID="
						+ activity.commentList.get(activity.pendingCount).get(
								"ShengYiQuanHuaTiPingLunID")
						+ "&UserCustomerId="
						+ UserSession.getInstance().userCustomerId
						+ "&UserKey="
						+ MChatApplication.getInstance().UserKey;
				Logger.info("mira", "==删除=url=>>" + deleteUrl);
				activity.fetchUrl(deleteUrl);
			}
			break;

		}
	}
}
