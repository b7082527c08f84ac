package com.tornerio.view;

/**
 * Callback interface that is told when something is shown or hidden.
 */
public interface ShowHideListener {
	
	public void onShow();
	public void onHide();
	
}
