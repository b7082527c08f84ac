/*
 * Handles the server reply to a delete request. It accepts either a plain "1" or a JSON
 * CommonResponse with IsSuccess true and ReturnCode "1". On success it shows a toast and removes
 * the event whose XiangPianQiangID equals activity.content. Any other reply shows the failure
 * toast, and onError does nothing, so a network failure shows no message.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tornerio.bean.DynamicCircleEventUtil.TypesEntity.EventListsEntity;
import com.tornerio.bean.response.CommonResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class PersonDongTanDeleteCallback extends HttpCallback {

	final PersonDongTanActivity activity;

	PersonDongTanDeleteCallback(PersonDongTanActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onError() {
	}

	@Override
	public void onSuccess(Object o) {
		handleDeleteResult((String) o);
	}

	public void handleDeleteResult(String s) {
		//纯文本的返回结果
		if (s != null && !s.contains("IsSuccess")) {
			// A reply without "IsSuccess" is treated as plain text. For example, "1" counts as
			// success and "0" as failure.
			if ("1".equals(s)) {
				Toast.makeText(activity, activity.getResources().getString(R.string.removed_successfully), Toast.LENGTH_SHORT).show();
				// Removal inside the for-each is followed at once by break, so the loop stops and
				// only the first matching event is removed.
				for (EventListsEntity tmp : activity.events) {
					if (activity.content != null && activity.content.equals(tmp.XiangPianQiangID)) {
						activity.events.remove(tmp);
						activity.adapter.notifyDataSetChanged();
						break;
					}
				}
			} else {
				Toast.makeText(activity, activity.getResources().getString(R.string.delete_failure), Toast.LENGTH_SHORT).show();
			}
			return;
		}

		//JSON格式的返回结果
		CommonResponse response = JSON.parseObject(s, CommonResponse.class);
		// A null parse result, IsSuccess false, or any ReturnCode other than "1" leads to the
		// failure toast.
		if (response != null && response.IsSuccess && "1".equals(response.ReturnCode)) {
			Toast.makeText(activity, activity.getResources().getString(R.string.removed_successfully), Toast.LENGTH_SHORT).show();
			for (EventListsEntity tmp : activity.events) {
				if (activity.content != null && activity.content.equals(tmp.XiangPianQiangID)) {
					activity.events.remove(tmp);
					activity.adapter.notifyDataSetChanged();
					break;
				}
			}
		} else {
			Toast.makeText(activity, activity.getResources().getString(R.string.delete_failure), Toast.LENGTH_SHORT).show();
		}
	}
}
