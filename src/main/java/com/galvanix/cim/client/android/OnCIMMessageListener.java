/*
 * Each method matches one broadcast action that CIMEnventListenerReceiver dispatches, and the
 * intent's extras are its arguments.
 */
package com.galvanix.cim.client.android;

import android.net.NetworkInfo;

import com.galvanix.cim.nio.mutual.Message;
import com.galvanix.cim.nio.mutual.ReplyBody;
import com.galvanix.cim.nio.mutual.SentBody;

/**
 * Hears the chat server's connection: what it pushes, its replies, and the state of the
 * connection. Screens register in CIMConnectorManager.getCIMListeners() while they show.
 */
public interface OnCIMMessageListener {

	/** A message pushed by the server. */
	void onMessageReceived(Message message);

	/** The server's reply to a SentBody. */
	void onReplyReceived(ReplyBody replyBody);

	/** The network came up, went down or changed; networkInfo is null when none is active. */
	void onNetworkChanged(NetworkInfo networkInfo);

	/**
	 * The socket opened after a connect call; reading from it starts after this event is sent.
	 */
	void onConnectionSucceed();

	/** The server or the network closed an open connection. */
	void onConnectionClosed();

	/** The connection could not be opened. */
	void onConnectionFailed(Exception e);

	void onSentSucceed(SentBody body);

	/**
	 * e is an IOException, "not connected" when no socket was open; body is the one that was not
	 * sent.
	 */
	void onSentFailed(Exception e, SentBody body);
}
