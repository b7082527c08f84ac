/*
 * Handles the reply to the industry update request. A body of exactly "1" is a success: the
 * activity's three id/name pairs are copied into UserSession and into the current UserDetail row,
 * which is saved back through UserDetailDBManager. savedId, savedName and savedKey hold the top,
 * second and third-level names. The activity then closes. Any other body is logged and shown as a
 * failure toast.
 */
package com.tornerio.ui;

import android.util.Log;
import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDetailDBManager;

class IndustrySaveCallback extends HttpCallback {
	final MyInfoMultiActivity activity;

	IndustrySaveCallback(MyInfoMultiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		handleSaveResult((String) result);
	}

	public void handleSaveResult(String res) {

		// equals is called on the literal, so a null body takes the failure path.
		if ("1".equals(res)) {
			Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
			UserSession.getInstance().bigIndustryId = activity.bigIndustryId;
			UserSession.getInstance().bigIndustryName = activity.savedId;
			UserSession.getInstance().midIndustryId = activity.midIndustryId;
			UserSession.getInstance().midIndustryName = activity.savedName;
			UserSession.getInstance().smallIndustryId = activity.smallIndustryId;
			UserSession.getInstance().smallIndustryName = activity.savedKey;
			UserDetail detail = UserDetailDBManager.getManager().getCurrentUser();
			if (detail != null) {
				detail.BigIndustryId = activity.bigIndustryId;
				detail.BigIndustryName = activity.savedId;
				detail.MidIndustryId = activity.midIndustryId;
				detail.MidIndustryName = activity.savedName;
				detail.SmallIndustryId = activity.smallIndustryId;
				detail.SmallIndustryName = activity.savedKey;
				UserDetailDBManager.getManager().insert(detail);
			}
			activity.finish();
		} else {
			Log.i("MyIknfoMultiActivity", res);
			Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Does nothing, so a failed request leaves the screen open with no message.
	 */
	@Override
	public void onError() {

	}
}
