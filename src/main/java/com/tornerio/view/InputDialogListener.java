/*
 * Callback receiving the dialog and the text entered in it when the user confirms.
 */
package com.tornerio.view;

import android.app.Dialog;

public interface InputDialogListener {

	public void onConfirm(Dialog dialog, String cacheText);
}
