/*
 * Subclasses are the listeners the manager's broadcasts reach. onReceive matches the action
 * against CIMConnectorManager's ACTION_ constants and the system connectivity action, unpacks the
 * extras and calls the one matching method. Actions it does not know are ignored. isInBackground
 * is a separate check of whether the app's main process is in the foreground.
 */
package com.galvanix.cim.client.android;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvanix.cim.nio.mutual.Message;
import com.galvanix.cim.nio.mutual.ReplyBody;
import com.galvanix.cim.nio.mutual.SentBody;

import java.util.List;

/**
 * Receives the broadcasts that CIMConnectorManager sends for each event of the connection (and
 * the system's connectivity changes) and turns them into OnCIMMessageListener calls.
 */
public abstract class CIMEnventListenerReceiver extends BroadcastReceiver implements OnCIMMessageListener {

	/** The context of the broadcast being handled. */
	public Context context;

	@Override
	public void onReceive(Context ctx, Intent intent) {
		// Set before dispatch, so the listener methods can reach the broadcast's context through
		// this field.
		context = ctx;
		String action = intent.getAction();
		if (CIMConnectorManager.ACTION_MESSAGE_RECEIVED.equals(action)) {
			// Each extra is read back with getSerializableExtra and cast to the type
			// CIMConnectorManager stored under that key.
			onMessageReceived((Message) intent.getSerializableExtra(CIMConnectorManager.EXTRA_MESSAGE));
		} else if (CIMConnectorManager.ACTION_REPLY_RECEIVED.equals(action)) {
			onReplyReceived((ReplyBody) intent.getSerializableExtra(CIMConnectorManager.EXTRA_REPLY_BODY));
		} else if (CIMConnectorManager.ACTION_CONNECTION_SUCCEED.equals(action)) {
			onConnectionSucceed();
		} else if (CIMConnectorManager.ACTION_CONNECTION_CLOSED.equals(action)) {
			onConnectionClosed();
		} else if (CIMConnectorManager.ACTION_CONNECTION_FAILED.equals(action)) {
			onConnectionFailed((Exception) intent.getSerializableExtra(CIMConnectorManager.EXTRA_EXCEPTION));
		} else if (CIMConnectorManager.ACTION_SENT_SUCCEED.equals(action)) {
			onSentSucceed((SentBody) intent.getSerializableExtra(CIMConnectorManager.EXTRA_SENT_BODY));
		} else if (CIMConnectorManager.ACTION_SENT_FAILED.equals(action)) {
			onSentFailed((Exception) intent.getSerializableExtra(CIMConnectorManager.EXTRA_EXCEPTION),
					(SentBody) intent.getSerializableExtra(CIMConnectorManager.EXTRA_SENT_BODY));
		} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			// A missing ConnectivityManager is passed on as null, the same as having no active
			// network.
			ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			onNetworkChanged(manager == null ? null : manager.getActiveNetworkInfo());
		}
	}

	/**
	 * True when none of this app's processes is in the foreground.
	 */
	public static boolean isInBackground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		// With no process list, the app is treated as being in the background.
		if (processes == null) {
			return true;
		}
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			// Only the process whose name equals the package name is checked, so the app's other
			// processes are ignored.
			if (info.processName.equals(context.getPackageName())) {
				// Only IMPORTANCE_FOREGROUND counts; a visible or service importance reads as
				// background.
				return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return true;
	}
}
