package com.tornerio.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Holds the back key so it does not close the dialog.
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {
	final NicknameEditDialog dialog;

	DialogKeyListener(NicknameEditDialog dialog) {
		this.dialog = dialog;
	}

	// 拦截返回键的首次按下
	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		// Consuming only the first back press means repeated events from a held key
		// are not taken.
		return (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0);
	}
}
