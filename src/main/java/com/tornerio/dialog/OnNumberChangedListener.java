/*
 * Callback that ModifyNumberDialog calls with the current count when enter is pressed.
 */
package com.tornerio.dialog;

public interface OnNumberChangedListener {

	public void onNumberChanged(int number);
}
