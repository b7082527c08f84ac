package com.galvanix.ichat.app;

/**
 * Paths of the chat server's HTTP requests. HttpAPIRequester puts each under the server's
 * address (AppConfig.serverUrl), so that a setting points them at another server.
 */
public class URLConstant {

	/** Sends a chat message (or a friend request); answers with the stored message. */
	public static final String MESSAGE_SEND_URL = "/cgi/message_send.api";

	/** Tells the server that a message (gid) was received. */
	public static final String MESSAGE_RECEIVED_URL = "/cgi/message_received.api";
}
