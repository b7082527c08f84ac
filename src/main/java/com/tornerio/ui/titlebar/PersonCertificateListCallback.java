/*
 * Fills the certificate screen from a list reply. A non-null list replaces localCertificates. An
 * empty list shows the placeholder; otherwise each image URL is appended to imageUrls, the entries
 * are appended to the adapter's certificates list and the adapter is refreshed. Errors close the
 * loading dialog and toast a connection timeout.
 */
package com.tornerio.ui.titlebar;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.response.CompanyCertificateResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

class PersonCertificateListCallback extends HttpCallback {

	final Company_Zizhi_Person_Activity activity;

	PersonCertificateListCallback(Company_Zizhi_Person_Activity context) {
		super(new TypeReference<List<CompanyCertificateResponse>>() {}.getType());
		this.activity = context;
	}

	public void handleCertificateList(List<CompanyCertificateResponse> companyCertificateResponseCard) {
		// A null response leaves the screen unchanged, and even the loading dialog stays open.
		if (companyCertificateResponseCard != null) {
			if(activity.loadingDialog != null && activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
			// localCertificates becomes the reply list itself, which the handler and the delete
			// callback later change by index.
			activity.localCertificates = (ArrayList<CompanyCertificateResponse>) companyCertificateResponseCard;
			if( activity.localCertificates == null || activity.localCertificates.size() == 0){
				activity.commentScrollView.setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(View.VISIBLE);
			} else {
				for( int i=0; i<activity.localCertificates.size(); i++ ) {
					// URLs are appended in list order, so imageUrls position i holds entry i's
					// image, the position the click listener passes on.
					activity.imageUrls.add(activity.localCertificates.get(i).getImg());
				}
				activity.commentScrollView.setVisibility(View.VISIBLE);
				activity.emptyLayout.setVisibility(View.GONE);
				activity.certificates.addAll(activity.localCertificates);
				activity.certificateAdapter.notifyDataSetChanged();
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
		handleCertificateList((List<CompanyCertificateResponse>) response);
	}
}
