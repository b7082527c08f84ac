package com.tornerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout of the screens with a comment box: its bottom edge rises when the soft keyboard
 * opens and falls back when it closes, and each change is reported to the listener.
 */
public class KeyboardLayout extends RelativeLayout {

	public static final int KEYBOARD_STATE_INIT = -1;
	public static final int KEYBOARD_STATE_HIDE = -2;
	public static final int KEYBOARD_STATE_SHOW = -3;

	/**
	 * The listener type that screens create in place.
	 */
	public interface OnkbdStateListener extends KeyBoardStateListener {
	}

	private KeyBoardStateListener listener;
	private boolean hasInit;
	private boolean hasKeyboard;
	private int fullBottom;

	public KeyboardLayout(Context context) {
		super(context);
	}

	public KeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnkbdStateListener(KeyBoardStateListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (!hasInit) {
			hasInit = true;
			fullBottom = b;
			notifyState(KEYBOARD_STATE_INIT);
			return;
		}
		fullBottom = Math.max(fullBottom, b);
		if (b < fullBottom && !hasKeyboard) {
			hasKeyboard = true;
			notifyState(KEYBOARD_STATE_SHOW);
		} else if (b == fullBottom && hasKeyboard) {
			hasKeyboard = false;
			notifyState(KEYBOARD_STATE_HIDE);
		}
	}

	private void notifyState(int state) {
		if (listener != null) {
			listener.onKeyBoardStateChange(state);
		}
	}
}
