/*
 * Turns message codes into UI on the handler's looper. Code 1000 shows a user card dialog and 2000
 * a user info dialog, both with the adapter's dialogText, while 11001 shows a short
 * connection-timeout toast and any other code is ignored.
 */
package com.tornerio.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tornerio.dialog.UserCardDialog;
import com.tornerio.dialog.UserInfoDialog;
import com.example.ui.R;

class CommentHandler extends Handler {
	final CommentAdapter adapter;

	CommentHandler(CommentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1000:
				new UserCardDialog(adapter.context, null,
						adapter.dialogText).show();
				break;
			case 2000:
				new UserInfoDialog(adapter.context, null,
						adapter.dialogText).show();
				break;
			case 11001:
				Toast.makeText(adapter.context, R.string.connect_timeout_text,
						Toast.LENGTH_SHORT).show();
				break;

		}
	}
}
