/*
 * Processes the reply to a certificate deletion. A reply of "1" lowers the session's string
 * certificate count and saves it to the current user record. It then removes the entry at
 * pageIndex from localCertificates, refreshes the adapter and rebuilds imageUrls. Other replies
 * change nothing; errors close the loading dialog and toast a timeout.
 */
package com.tornerio.ui.titlebar;

import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDetailDBManager;

class PersonCertificateDeleteCallback extends HttpCallback {

	final Company_Zizhi_Person_Activity activity;

	PersonCertificateDeleteCallback(Company_Zizhi_Person_Activity context) {
		this.activity = context;
	}

	public void handleDeleteResult(String string) {
		if("1".equals(string)) {
			//删除资质后的操作
			int zizhiCount = 0;
			// A null count counts as 0; "3" becomes "2", while null or "0" is left unchanged and
			// nothing is saved.
			if(UserSession.getInstance().ziZhiCount != null) zizhiCount = Integer.parseInt(UserSession.getInstance().ziZhiCount);
			if(zizhiCount > 0) {
				UserSession.getInstance().ziZhiCount = String.valueOf(zizhiCount - 1);
				UserDetail userDetail = UserDetailDBManager.getManager().getCurrentUser();
				userDetail.ZiZhiCount = UserSession.getInstance().ziZhiCount;
				// The updated record is written back with insert rather than a separate update
				// call.
				UserDetailDBManager.getManager().insert(userDetail);
			}
			//更新资质UI
			if(activity.localCertificates.size() > activity.pageIndex && activity.pageIndex >= 0)
			activity.localCertificates.remove(activity.pageIndex);
			activity.certificateAdapter.notifyDataSetChanged();

			if( activity.imageUrls != null ) {
				activity.imageUrls.clear();
			}
			// imageUrls is refilled from the remaining entries in list order, so position i keeps
			// matching entry i for the click listener.
			for( int i=0; i<activity.localCertificates.size(); i++ ) {
				activity.imageUrls.add(activity.localCertificates.get(i).getImg());
			}

		}
	}
	@Override
	public void onError() {
		if(activity.loadingDialog != null && activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
		Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object response) {
		handleDeleteResult((String) response);
	}
}
