/*
 * Gives fragments the chat connection's events. onCreate adds the fragment to
 * CIMConnectorManager's shared listener list and onDestroy takes it out, so events reach it only
 * between the two. The list is shared by every listening screen and fragment, so this pairing
 * keeps destroyed fragments from staying in it.
 */
package com.galvanix.ichat.app;

import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvanix.cim.client.android.CIMConnectorManager;
import com.galvanix.cim.client.android.OnCIMMessageListener;
import com.galvanix.cim.nio.mutual.Message;
import com.galvanix.cim.nio.mutual.ReplyBody;
import com.galvanix.cim.nio.mutual.SentBody;

/**
 * A fragment that also hears the chat server: it is one of CIMConnectorManager's listeners from
 * onCreate to onDestroy. The events do nothing here; a fragment overrides those it needs.
 */
public class CIMMonitorFragment extends Fragment implements OnCIMMessageListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The contains check keeps the fragment from being listed twice, which would deliver each
		// event to it twice.
		if (!CIMConnectorManager.getCIMListeners().contains(this)) {
			CIMConnectorManager.getCIMListeners().add(this);
		}
	}

	@Override
	public void onDestroy() {
		// The fragment is removed before super.onDestroy, so no event reaches it while it is torn
		// down. Without this, the shared list would keep it referenced and keep calling it.
		CIMConnectorManager.getCIMListeners().remove(this);
		super.onDestroy();
	}

	/**
	 * MainActivity's broadcasts (a message sent, the network back, the data to reload) reach its
	 * fragments here; a fragment reloads what it shows.
	 */
	public void getMessageRequestRefresh(Intent intent) {
	}

	/**
	 * A subclass overrides this to handle pushed messages; here they are simply ignored.
	 */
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
