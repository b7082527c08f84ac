/*
 * Shows the activity's shared QR code dialog for the text given at construction, setting its link,
 * image mode 0 and the scan_qr_sao_sao2 title before showing it.
 */
package com.tornerio.ui;

import android.view.View;

import com.example.ui.R;

class QrCodeClickListener implements View.OnClickListener {
    final PersonanInformationActivity activity;
    final String qrText;

    QrCodeClickListener(PersonanInformationActivity activity, String qrText) {
        this.activity = activity;
        this.qrText = qrText;
    }

    @Override
    public void onClick(View v) {
        // The dialog is reused, so every property is set again on each click, overwriting values
        // from any earlier use.
        this.activity.qrCodeDialog.setLink(this.qrText);
        this.activity.qrCodeDialog.setImageMode(0);
        this.activity.qrCodeDialog.setTitle(this.activity.getString(R.string.scan_qr_sao_sao2));
        this.activity.qrCodeDialog.show();
    }
}
