/*
 * Main-thread message dispatcher for the certificate screen, switching on msg.what. Code 3002
 * closes the confirm dialog and sends a delete request for the certificate at pageIndex. 1230
 * opens CreateCompanyInfoActivity, 6902 and 6903 end a submission, 4455 starts an image upload for
 * accountId, and 11001 closes the loading dialog with a timeout toast. Other codes are ignored.
 */
package com.tornerio.ui.titlebar;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tornerio.ui.CreateCompanyInfoActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

class PersonCertificateHandler extends Handler {

	final Company_Zizhi_Person_Activity activity;

	PersonCertificateHandler(Company_Zizhi_Person_Activity context) {
		this.activity = context;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3002:
			if(activity.confirmDialog != null && activity.confirmDialog.isShowing())  activity.confirmDialog.dismiss();
			// pageIndex is set by the long-press listener; the bounds check skips the request when
			// it no longer points into localCertificates.
			if(activity.localCertificates.size() > activity.pageIndex && activity.pageIndex >= 0)
				activity.uploadAvatar(ApiUrls.deleteCertificateUrl+activity.localCertificates.get(activity.pageIndex).getID()+"&UserCustomerId="+UserSession.getInstance().userCustomerId+"&UserKey="+MChatApplication.getInstance().UserKey);
			break;
		case 1230:
			Intent createCompanyIntent = new Intent(activity , CreateCompanyInfoActivity.class);
			activity.startActivity(createCompanyIntent);
			break;
		case 6902:
			// Both 6902 and 6903 clear submitting, which unblocks the upload button, and act on
			// entry 0 of localCertificates. 6902 drops that entry; 6903 gives it the id carried as
			// a String in msg.obj.
			activity.submitting = false;
			if(activity.certificateAdapter != null){
		        activity.localCertificates.remove(0);
		        activity.certificateAdapter.notifyDataSetChanged();
			}
			break;
		case 6903:
			activity.submitting = false;
			String certificateId = (String) msg.obj;
			if(activity.certificateAdapter != null){
				activity.localCertificates.get(0).setID(certificateId);
		        activity.certificateAdapter.notifyDataSetChanged();
			}
			break;
		case 4455:
			activity.uploadImage(ApiUrls.uploadCertificateUrl+activity.accountId);
			break;
		case 11001:
			if(activity.loadingDialog != null && activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
			Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
