/*
 * Callback for EditDialog: the left button calls onLeftClick, while the right button and the
 * single button both call onRightClick.
 */
package com.tornerio.dialog;

public interface ButtonClickListener {

	public abstract void onLeftClick();

	public abstract void onRightClick();
}
