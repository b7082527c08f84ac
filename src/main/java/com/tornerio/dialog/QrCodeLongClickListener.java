/*
 * Opens the save-image prompt when the QR image is long-pressed; the dialog's context must be an
 * Activity for the cast to work.
 */
package com.tornerio.dialog;

import android.app.Activity;
import android.view.View;

class QrCodeLongClickListener implements View.OnLongClickListener {
	final QrCodeShowDialog dialog;

	QrCodeLongClickListener(QrCodeShowDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onLongClick(View v) {
		
		dialog.showSaveDialog((Activity)dialog.context,"保存二维码");
		return false;
	}
}
