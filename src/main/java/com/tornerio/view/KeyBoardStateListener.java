package com.tornerio.view;

/**
 * Callback interface that receives a keyboard state code whenever that state changes.
 */
public interface KeyBoardStateListener {
	public void onKeyBoardStateChange(int state);
}
