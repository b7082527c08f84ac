/*
 * Fills the public-account area of PersonanInformationActivity from a MicroStationBean reply. Both
 * the success and error paths first dismiss the loading dialog if it is showing. The web part and
 * the QR part are checked separately, and each needs status 1. When the QR part is missing or its
 * status is not 1, or the call fails, the scan-code image is hidden and the text falls back to
 * no_gzh.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.bean.MicroStationBean;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class MicroStationCallback extends HttpCallback {
    final PersonanInformationActivity activity;

    MicroStationCallback(PersonanInformationActivity activity) {
        super(MicroStationBean.class);
        this.activity = activity;
    }

    public void handleMicroStation(MicroStationBean res) {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        if (res != null) {
            // The web layout is bound independently of the QR result, so a web link can show while
            // the QR image stays hidden.
            if (res.getWeb() != null && res.getWeb().getStatus() == 1) {
                this.activity.bindWebLayout(res.getWeb().getInfo());
            }
            if (res.getQr() == null || res.getQr().getStatus() != 1) {
                this.activity.publicScanCodeImage.setVisibility(View.GONE);
                this.activity.publicNumberText.setText(R.string.no_gzh);
                return;
            }
            // The QR info is kept in extraInfo before binding. The caption then reads the company
            // name from personItem, which must already hold company info.
            this.activity.extraInfo = res.getQr().getInfo();
            this.activity.bindPublicScanCode(res.getQr().getInfo());
            this.activity.publicScanCodeImage.setVisibility(View.VISIBLE);
            this.activity.publicNumberText.setText(this.activity.personItem.getTypes().getCompanyInfo().getCompanyName());
            return;
        }
        // A null reply is treated like a missing QR part.
        this.activity.publicScanCodeImage.setVisibility(View.GONE);
        this.activity.publicNumberText.setText(R.string.no_gzh);
    }

    @Override
    public void onSuccess(Object response) {
        handleMicroStation((MicroStationBean) response);
    }

    @Override
    public void onError() {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        this.activity.publicScanCodeImage.setVisibility(View.GONE);
        this.activity.publicNumberText.setText(R.string.no_gzh);
    }
}
