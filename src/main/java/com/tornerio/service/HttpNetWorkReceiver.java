/*
 * Handles broadcasts. "soumai.show.dialog" starts WarmPromptDialog with the sender's "msg" extra,
 * and any other action checks the active network. A connection-failure toast shows for
 * "network.not.avilable" whatever the network state, and for a connectivity change only when
 * nothing is connected.
 */
package com.tornerio.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.tornerio.dialog.WarmPromptDialog;
import com.galvanix.ichat.bean.User;

public class HttpNetWorkReceiver extends BroadcastReceiver {
	private User user;
	/**显示提示对话框广播*/
	private final String showDialogAction = "soumai.show.dialog";
	/**无网络连接广播*/
	private final String networkUnavailableAction = "network.not.avilable";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (showDialogAction.equals(action)) {//显示提示对话框
			Intent startIntent = new Intent(context, WarmPromptDialog.class);
			startIntent.putExtra("msg",intent.getSerializableExtra("msg"));
			context.startActivity(startIntent);
		} else {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when no network is active, which is why the null
			// test comes first in the check below.
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			//网络可用返回true
			boolean network = activeNetInfo != null && activeNetInfo.isConnected() && activeNetInfo.isAvailable();
			
			if (network) {
				user = new User();
			}
			
			if (networkUnavailableAction.equals(action)) {//无网络连接
				Toast.makeText(context, "网络连接失败，请开启网络", Toast.LENGTH_SHORT).show();
			}
			//网络状态改变
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action) && !network) {
				Toast.makeText(context, "网络连接失败，请开启网络", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
