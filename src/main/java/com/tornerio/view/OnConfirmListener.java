package com.tornerio.view;

/**
 * Callback interface run when the user confirms a dialog such as MatchingDialog.
 */
public interface OnConfirmListener {

	abstract void onConfirm();
	
}
