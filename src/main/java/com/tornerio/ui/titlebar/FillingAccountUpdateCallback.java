/*
 * Handles the reply to a company profile update. A reply of "1" copies the trimmed company name
 * and address from the activity's fields into the UserSession singleton and the stored current
 * UserDetail, saves that record through modifyProfile and shows a success notification. Any other
 * reply shows a failure notification.
 */
package com.tornerio.ui.titlebar;

import android.widget.Toast;

import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDetailDBManager;

class FillingAccountUpdateCallback extends HttpCallback {

	final FillingAccountSetupActivity activity;

	FillingAccountUpdateCallback(FillingAccountSetupActivity context) {
		this.activity = context;
	}

	public void handleUpdateResult(String string) {
		if ("1".equals(string)) {//账户信息修改成功
			UserDetailDBManager detailDBManager = UserDetailDBManager.getManager();
			UserDetail detail = detailDBManager.getCurrentUser();
			// With no stored current user, nothing is saved and no notification appears, not even
			// the failure one.
			if (detail != null) {
				UserSession.getInstance().companyName = activity.companyNameView.getText().toString().trim();
				UserSession.getInstance().companyAddress = activity.companyAddressView.getText().toString().trim();
				// The record takes its values from the session just set, so session and database
				// hold the same trimmed strings.
				detail.Company = UserSession.getInstance().companyName;
				detail.CompanyAddress = UserSession.getInstance().companyAddress;
				detailDBManager.modifyProfile(detail);
				AppHelper.showNotification("公司资料更新成功" ,activity);
			}
		} else {
			AppHelper.showNotification("公司资料更新失败" ,activity);
		}
	}

	@Override
	public void onError() {
		Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object response) {
		handleUpdateResult((String) response);
	}
}
