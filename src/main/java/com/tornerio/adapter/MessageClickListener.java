/*
 * Turns a row tap into a handler message with the row position in arg1. Action 1 sends 8888,
 * action 2 sends 9999, and any other action sends nothing.
 */
package com.tornerio.adapter;

import android.os.Message;
import android.view.View;

class MessageClickListener implements View.OnClickListener {
	final GroupSpaceAdapter adapter;
	private int position;
	private int action = 0;
	public MessageClickListener(GroupSpaceAdapter adapter,int position, int action) {
		this.adapter = adapter;
		this.position = position;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		Message ms= adapter.handler.obtainMessage();
		ms.arg1 = position;
		switch (action) {
			case 1:
				ms.what = 8888;
				ms.sendToTarget();
				break;
			case 2:// 查看详情
				ms.what = 9999;
				ms.sendToTarget();
				break;
			default:
				break;
		}
	}
}
