/*
 * Wire strings shared by the client and the server; every value is a String and is matched with
 * equals, as CIMCodec does with Frame.
 */
package com.galvanix.cim.nio.constant;

/**
 * Constants shared by the chat client and the chat server: request keys, return codes and the
 * kinds of frames that travel on the socket.
 */
public interface CIMConstant {

	/**
	 * Codes carried by ReplyBody.code and by the HTTP replies of the chat server.
	 */
	public static class ReturnCode {

		/**
		 * HTTP-style status codes, kept as text.
		 */
		public static final String CODE_200 = "200";

		public static final String CODE_404 = "404";

		public static final String CODE_500 = "500";
	}

	/**
	 * Keys of the SentBody requests that the client sends.
	 */
	public static class RequestKey {

		/** Binds the connection to an account; the body carries account, channel, device. */
		public static final String CLIENT_AUTH = "client_auth";

		/** Tells the server that the account leaves this connection. */
		public static final String CLIENT_LOGOUT = "client_logout";

		/** Heartbeat that keeps an idle connection open. */
		public static final String CLIENT_HEARTBEAT = "client_heartbeat";
	}

	/**
	 * The value of the "frame" member that tells the three kinds of frames apart on the wire.
	 */
	public static class Frame {

		/**
		 * Written by CIMCodec.encode(SentBody); CIMConnectorManager drops frames of this kind when
		 * it reads them.
		 */
		public static final String SENT = "sent";

		/**
		 * REPLY and MESSAGE are the two kinds the client broadcasts when it receives them.
		 */
		public static final String REPLY = "reply";

		public static final String MESSAGE = "message";
	}
}
