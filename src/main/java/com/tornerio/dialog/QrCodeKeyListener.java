/*
 * Consumes the first back-key event for the QR code dialog so the default back handling is
 * skipped; repeats pass through.
 */
package com.tornerio.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class QrCodeKeyListener implements DialogInterface.OnKeyListener {
	final QrCodeShowDialog dialog;

	QrCodeKeyListener(QrCodeShowDialog d) {
		dialog = d;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return true;
		} else {
			return false;
		}
	}
}
