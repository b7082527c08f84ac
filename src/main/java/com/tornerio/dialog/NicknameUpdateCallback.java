/*
 * Handles the server reply for NicknameEditDialog's group-nickname and group-name requests, using
 * the dialog's shared fields. Every outcome first closes the loading dialog. A reply of "1" counts
 * as success and is forwarded to the dialog's handler; any other reply shows a failure notice.
 */
package com.tornerio.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.example.ui.R;
import com.galvanix.ichat.db.GroupDBManager;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpCallback;

class NicknameUpdateCallback extends HttpCallback {
	final NicknameEditDialog dialog;

	NicknameUpdateCallback(NicknameEditDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onError() {
		if (dialog.progressDialog != null) {
			dialog.progressDialog.dismiss();
		}
		Toast.makeText(dialog.getContext(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object sender) {
		// The reply must be a String; any other type fails this cast.
		handleResult((String) sender);
	}

	public void handleResult(String result) {
		if (dialog.progressDialog != null) {
			dialog.progressDialog.dismiss();
		}
		if (dialog.group != null) {
			// The value stored is group.nickname as it stands before this reply is applied further
			// down.
			SharedPreferences.Editor editor = dialog.activity.getSharedPreferences("settings",
					Context.MODE_PRIVATE).edit();
			editor.putString(dialog.group.groupid + "_username", dialog.group.nickname);
			editor.commit();
		}
		if(dialog.dialogType.endsWith("group")){
			// String.valueOf turns a null reply into "null", so a null reply is treated as a
			// failure instead of throwing.
			if ("1".equals(String.valueOf(result))) {
				// The in-memory group and the database row are updated before the handler gets
				// message 10111 with the trimmed new name.
				dialog.group.nickname = dialog.nicknameEdit.getText().toString()
						.trim();
				GroupDBManager.getManager()
						.updateGroup(dialog.group.nickname, dialog.group.usercustomerid,
								dialog.group.groupid);
				Message msg = dialog.handler.obtainMessage(10111);
				msg.obj = dialog.nicknameEdit.getText().toString().trim();
				Toast.makeText(dialog.activity, "昵称修改成功", Toast.LENGTH_SHORT).show();
				Log.i("test", "昵称修改成功"
						+ dialog.nicknameEdit.getText().toString().trim());
				msg.sendToTarget();
			} else {
				Toast.makeText(dialog.activity, "昵称修改失败", Toast.LENGTH_SHORT).show();
			}
		}else{
		if ("1".equals(String.valueOf(result))) {
			Message msg = dialog.handler.obtainMessage(1579032);
			msg.obj = dialog.nicknameEdit.getText().toString().trim();
			msg.sendToTarget();
		} else {
			AppHelper.showNotification("商会名称修改失败", dialog.activity);
		}
		}
	}
}
