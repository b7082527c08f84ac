/*
 * Handles the outcome of group creation for CreateGroupActivity. Code 1003 carries a result map,
 * 1004 signals failure, and 1005 signals that the group limit is reached. Each case shows a toast
 * and dismisses the progress dialog if it is showing.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tornerio.utils.Logger;

import java.util.Map;

class CreateGroupHandler extends Handler {
	final CreateGroupActivity activity;

	CreateGroupHandler(CreateGroupActivity creategroupactivity) {
		activity = creategroupactivity;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1003:
			Map resMap = (Map) message.obj;

			Logger.info("Cathy", "====result===" + resMap);
			// A null or empty map counts as failure. Otherwise the group id, logo and name are
			// saved locally and returned with result code 10011 before the activity finishes.
			if (resMap != null && resMap.size() > 0) {
				Toast.makeText(activity, "创建成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.putExtra("GroupID", (String) resMap.get("GroupID"));
				intent.putExtra("GroupLogo", (String) resMap.get("GroupLogo"));
				intent.putExtra("GroupName", (String) resMap.get("GroupName"));
				// 保存群到本地
				activity.saveGroupLocally((String) resMap.get("GroupID"),
						(String) resMap.get("GroupLogo"),
						(String) resMap.get("GroupName"));
				activity.setResult(10011, intent);
				activity.finish();
			} else {
				Toast.makeText(activity, "创建失败", Toast.LENGTH_SHORT).show();
			}
			// This runs even after finish, so the dialog is closed before the activity's window
			// goes away.
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			break;
		case 1004:
			Toast.makeText(activity, "创建失败", Toast.LENGTH_SHORT).show();
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			break;
		case 1005:
			Toast.makeText(activity, "创建圈子个数过多，不能再创建", Toast.LENGTH_SHORT)
					.show();
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			break;
		}
	}

}
