/*
 * Handles the reply to a company-certificate request on the account setup screen. The
 * TypeReference given to the superclass makes onSuccess receive a List of
 * CompanyCertificateResponse, which switches between the first certificate's image and a
 * placeholder view. On failure it closes the loading dialog if it is showing and toasts a
 * connection timeout.
 */
package com.tornerio.ui.titlebar;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.response.CompanyCertificateResponse;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.util.List;

class CompanyAccountCertificateCallback extends HttpCallback {

	final CompanyAccountSetupActivity activity;

	CompanyAccountCertificateCallback(CompanyAccountSetupActivity context) {
		// The anonymous TypeReference subclass keeps the generic List element type, which a plain
		// class literal would lose to erasure.
		super(new TypeReference<List<CompanyCertificateResponse>>() {}.getType());
		this.activity = context;
	}

	public void showCertificateImage(List<CompanyCertificateResponse> certificateResponses) {
		// A null or empty list hides the image and shows noCertificateView. When several
		// certificates arrive, only the first one's image is displayed.
		if (certificateResponses != null && certificateResponses.size() > 0) {
			activity.certificateImage.setVisibility(View.VISIBLE);
			ImageDisplayHelper.displayLargeIconImage(certificateResponses.get(0).getImg(), activity.certificateImage, 0);
			activity.noCertificateView.setVisibility(View.GONE);
		} else {
			activity.certificateImage.setVisibility(View.GONE);
			activity.noCertificateView.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onError() {
		if(activity.loadingDialog != null && activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
		Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object response) {
		showCertificateImage((List<CompanyCertificateResponse>) response);
	}
}
