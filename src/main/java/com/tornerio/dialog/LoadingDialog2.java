/*
 * Adds only setLoadingText, which passes the text straight to setMessage; construction and
 * everything else come from LoadingDialog.
 */
package com.tornerio.dialog;

import android.content.Context;

/**
 * The loading dialog of the chat and profile screens: a LoadingDialog whose text may also be set
 * with setLoadingText.
 */
public class LoadingDialog2 extends LoadingDialog {

	public LoadingDialog2(Context context) {
		super(context);
	}

	public void setLoadingText(String loadingString) {
		setMessage(loadingString);
	}
}
