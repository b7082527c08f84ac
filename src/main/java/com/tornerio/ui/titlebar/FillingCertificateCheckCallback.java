/*
 * Callback for a certificate-list request on the filling-account screen. The TypeReference given
 * to the superclass sets the list's element type. On failure it closes the loading dialog if
 * showing and toasts a connection timeout.
 */
package com.tornerio.ui.titlebar;

import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.response.CompanyCertificateResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.util.List;

class FillingCertificateCheckCallback extends HttpCallback {

	final FillingAccountSetupActivity activity;

	FillingCertificateCheckCallback(FillingAccountSetupActivity context) {
		super(new TypeReference<List<CompanyCertificateResponse>>() {}.getType());
		this.activity = context;
	}

	public void handleCheckResult(List<CompanyCertificateResponse> certificateResponses) {
		if(certificateResponses != null && certificateResponses.size()  > 0) {

		}
	}

	@Override
	public void onError() {
		// The dialog is dismissed only while showing, so an error arriving after it closed just
		// shows the toast.
		if(activity.loadingDialog != null && activity.loadingDialog.isShowing())  activity.loadingDialog.dismiss();
		Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object response) {
		handleCheckResult((List<CompanyCertificateResponse>) response);
	}
}
