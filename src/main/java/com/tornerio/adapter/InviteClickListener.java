/*
 * Click handler for a contact row's invite text: it posts code 10001 to the ContactListAdapter's
 * handler with the row position in arg2, where the add-friend listener uses arg1.
 */
package com.tornerio.adapter;

import android.os.Message;
import android.view.View;

class InviteClickListener implements View.OnClickListener {

	final ContactListAdapter adapter;
	private int position;

	public InviteClickListener(ContactListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Message msg = adapter.handler.obtainMessage(10001);
		msg.arg2 = position;
		msg.sendToTarget();
	}

}
