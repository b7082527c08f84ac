/*
 * Click handler for a contact row's add-friend area: it posts message code 10000 to the owning
 * ContactListAdapter's handler, with the row position in arg1, and leaves the receiver to act on
 * it.
 */
package com.tornerio.adapter;

import android.os.Message;
import android.view.View;

import com.tornerio.view.MyTextView;

/**
 * 添加好友按钮的点击监听器类
 */
class AddFriendClickListener2 implements View.OnClickListener {
	final ContactListAdapter adapter;
	private int position;
	private MyTextView addButton;

	public AddFriendClickListener2(ContactListAdapter adapter, int position, MyTextView addButton) {
		this.adapter = adapter;
		this.position = position;
		this.addButton = addButton;
	}

	@Override
	public void onClick(View v) {
		Message msg = adapter.handler.obtainMessage(10000);
		msg.arg1 = position;
		msg.sendToTarget();
	}

}
