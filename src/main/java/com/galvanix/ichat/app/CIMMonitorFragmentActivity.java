/*
 * Base for screens that react to the chat connection: registration with CIMConnectorManager spans
 * the activity's life from onCreate to onDestroy, and every OnCIMMessageListener callback is an
 * empty default. It builds on CommonBaseActivity, so a subclass such as GroupMessageActivity also
 * gets the toast and loading dialog and overrides only the callbacks it uses.
 */
package com.galvanix.ichat.app;

import android.net.NetworkInfo;
import android.os.Bundle;

import com.galvanix.cim.client.android.CIMConnectorManager;
import com.galvanix.cim.client.android.OnCIMMessageListener;
import com.galvanix.cim.nio.mutual.Message;
import com.galvanix.cim.nio.mutual.ReplyBody;
import com.galvanix.cim.nio.mutual.SentBody;

/**
 * A screen that also hears the chat server: it is one of CIMConnectorManager's listeners from
 * onCreate to onDestroy. The events do nothing here; a screen overrides those it needs.
 */
public class CIMMonitorFragmentActivity extends CommonBaseActivity implements OnCIMMessageListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list may already hold this object, and the check keeps every event from being
		// delivered to it twice.
		if (!CIMConnectorManager.getCIMListeners().contains(this)) {
			CIMConnectorManager.getCIMListeners().add(this);
		}
	}

	@Override
	protected void onDestroy() {
		// An activity left in the shared list after onDestroy would stay referenced and still be
		// called with events.
		CIMConnectorManager.getCIMListeners().remove(this);
		super.onDestroy();
	}

	@Override
	public void onMessageReceived(Message message) {
	}

	@Override
	public void onReplyReceived(ReplyBody replyBody) {
	}

	@Override
	public void onNetworkChanged(NetworkInfo networkInfo) {
	}

	@Override
	public void onConnectionSucceed() {
	}

	@Override
	public void onConnectionClosed() {
	}

	@Override
	public void onConnectionFailed(Exception e) {
	}

	@Override
	public void onSentSucceed(SentBody body) {
	}

	@Override
	public void onSentFailed(Exception e, SentBody body) {
	}
}
