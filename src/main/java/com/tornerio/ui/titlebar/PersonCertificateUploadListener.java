/*
 * Opens the certificate entry screen for a result with request code 0, unless a photo upload is
 * still marked as submitting, in which case a centered toast asks the user to wait.
 */
package com.tornerio.ui.titlebar;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class PersonCertificateUploadListener implements View.OnClickListener {

	final Company_Zizhi_Person_Activity activity;

	PersonCertificateUploadListener(Company_Zizhi_Person_Activity context) {
		this.activity = context;
	}

	@Override
	public void onClick(View v) {
		//点击填写资质
		if(activity.submitting) {
			Toast toast = Toast.makeText(activity.context, "照片正在上传，请稍后再上传更多", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			Intent intent = new Intent(activity, Company_Zizhi_Public_Activity.class);
			activity.startActivityForResult(intent, 0);
		}
	}

}
