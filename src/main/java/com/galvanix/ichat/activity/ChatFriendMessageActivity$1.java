package com.galvanix.ichat.activity;

import android.view.MotionEvent;
import android.view.View;

import com.tornerio.utils.AppHelper;

/**
 * Touch listener that hides the soft keyboard; returning false lets the touched view still handle
 * the event normally.
 */
class ChatFriendMessageActivity$1 implements View.OnTouchListener {
	final ChatFriendMessageActivity activity;

	ChatFriendMessageActivity$1(ChatFriendMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		AppHelper.hideKeyboard(activity.mContext, view);
		return false;
	}
}
