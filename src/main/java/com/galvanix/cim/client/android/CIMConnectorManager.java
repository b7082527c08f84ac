/*
 * connect, send and closeSession are queued on one single-thread executor, so they run one at a
 * time in call order, and a send queued behind a connect sees its result. Each successful connect
 * starts a reader thread for that socket. The volatile socket field marks the current connection:
 * close clears it, and a reader whose socket is no longer current ends silently, so only a drop of
 * the live connection is reported as closed.
 */
package com.galvanix.cim.client.android;

import android.content.Context;
import android.content.Intent;

import com.galvanix.cim.nio.filter.CIMCodec;
import com.galvanix.cim.nio.mutual.Message;
import com.galvanix.cim.nio.mutual.ReplyBody;
import com.galvanix.cim.nio.mutual.SentBody;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The client of the chat server's socket. It keeps one connection to the host and port it is
 * given, writes each SentBody as one line of the CIMCodec wire form, reads the server's lines
 * back on a thread of its own, and reports every event as a broadcast in this app's package
 * (the ACTION_ constants), which CIMEnventListenerReceiver hands to the listeners.
 */
public class CIMConnectorManager {

	/** The extras of CIMConnectorService's start intent. */
	public static final String CIM_SERVIER_HOST = "CIM_SERVIER_HOST";
	public static final String CIM_SERVIER_PORT = "CIM_SERVIER_PORT";

	public static final String ACTION_MESSAGE_RECEIVED = "com.galvanix.cim.MESSAGE_RECEIVED";
	public static final String ACTION_REPLY_RECEIVED = "com.galvanix.cim.REPLY_RECEIVED";
	public static final String ACTION_SENT_SUCCEED = "com.galvanix.cim.SENT_SUCCEED";
	public static final String ACTION_SENT_FAILED = "com.galvanix.cim.SENT_FAILED";
	public static final String ACTION_CONNECTION_SUCCEED = "com.galvanix.cim.CONNECTION_SUCCEED";
	public static final String ACTION_CONNECTION_CLOSED = "com.galvanix.cim.CONNECTION_CLOSED";
	public static final String ACTION_CONNECTION_FAILED = "com.galvanix.cim.CONNECTION_FAILED";

	public static final String EXTRA_MESSAGE = "message";
	public static final String EXTRA_REPLY_BODY = "replyBody";
	public static final String EXTRA_SENT_BODY = "sentBody";
	public static final String EXTRA_EXCEPTION = "exception";

	private static final int CONNECT_TIMEOUT = 10 * 1000;

	private static CIMConnectorManager manager;

	/**
	 * Both lists are handed out as they are, so components register by adding to them directly;
	 * the lists themselves are not synchronized.
	 */
	private static final ArrayList<OnCIMMessageListener> cimListeners = new ArrayList<OnCIMMessageListener>();

	private static final ArrayList<Object> cimOfflineNotListeners = new ArrayList<Object>();

	/**
	 * Volatile because getManager may replace it on any thread while the executor and reader
	 * threads read it to broadcast.
	 */
	private volatile Context context;

	/** Connects and writes in order, off the caller's thread. */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	private volatile Socket socket;

	private Writer writer;

	private CIMConnectorManager(Context context) {
		// The application context outlives any screen, so the singleton keeps no activity alive;
		// the given context is the fallback when there is none.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/**
	 * The one client of the app; its events go to the application of the latest caller.
	 */
	public static synchronized CIMConnectorManager getManager(Context context) {
		if (manager == null) {
			manager = new CIMConnectorManager(context);
		} else if (context.getApplicationContext() != null) {
			manager.context = context.getApplicationContext();
		}
		return manager;
	}

	/** The screens and components that hear the connection, in the order they registered. */
	public static ArrayList<OnCIMMessageListener> getCIMListeners() {
		return cimListeners;
	}

	/** Listeners of the offline notice (type 999 messages). */
	public static ArrayList<Object> getCimOfflineNotListeners() {
		return cimOfflineNotListeners;
	}

	/**
	 * Closes the current connection, if any, without reporting it as closed by the server.
	 */
	public static void closeSession() {
		if (manager != null) {
			// The close runs on the executor, so it comes after any connect or send queued before
			// it.
			manager.executor.execute(new Runnable() {
				@Override
				public void run() {
					manager.close();
				}
			});
		}
	}

	public boolean isConnected() {
		Socket s = socket;
		// Socket.isConnected stays true after close, so isClosed is checked as well.
		return s != null && s.isConnected() && !s.isClosed();
	}

	/**
	 * Opens the connection unless one is open already; the outcome comes back as
	 * ACTION_CONNECTION_SUCCEED or ACTION_CONNECTION_FAILED.
	 */
	public void connect(final String host, final int port) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// The check runs on the executor, so two connect calls in a row open only one
				// connection.
				if (isConnected()) {
					return;
				}
				Socket s = new Socket();
				try {
					s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
					// The writer is set before the volatile socket, so any thread that sees the
					// new socket also sees its writer.
					writer = new OutputStreamWriter(s.getOutputStream(), "UTF-8");
					socket = s;
				} catch (Exception e) {
					try {
						// The half-opened socket is closed so its resources are freed before the
						// failure is reported.
						s.close();
					} catch (IOException ignored) {
					}
					Intent intent = new Intent(ACTION_CONNECTION_FAILED);
					intent.putExtra(EXTRA_EXCEPTION, e);
					broadcast(intent);
					return;
				}
				broadcast(new Intent(ACTION_CONNECTION_SUCCEED));
				startReading(s);
			}
		});
	}

	/**
	 * Writes the body as one line; ACTION_SENT_SUCCEED or ACTION_SENT_FAILED tells the outcome.
	 */
	public void send(final SentBody body) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Intent intent;
				try {
					// A local copy, because the reader thread's close may set the field to null
					// meanwhile.
					Writer w = writer;
					if (w == null || !isConnected()) {
						throw new IOException("not connected");
					}
					w.write(CIMCodec.encode(body));
					// The newline ends the frame; JSON text escapes newlines inside strings, so
					// the encoded body contains none of its own.
					w.write('\n');
					w.flush();
					intent = new Intent(ACTION_SENT_SUCCEED);
				} catch (IOException e) {
					intent = new Intent(ACTION_SENT_FAILED);
					intent.putExtra(EXTRA_EXCEPTION, e);
				}
				// The body goes with both outcomes so a listener can tell which send the result
				// belongs to.
				intent.putExtra(EXTRA_SENT_BODY, body);
				broadcast(intent);
			}
		});
	}

	private void startReading(final Socket s) {
		Thread reader = new Thread("cim-reader") {
			@Override
			public void run() {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
					String line;
					while ((line = in.readLine()) != null) {
						if (line.trim().length() == 0) {
							continue;
						}
						Object frame;
						try {
							frame = CIMCodec.decode(line);
						} catch (Exception e) {
							// A line that can't be read is skipped; the connection stays open.
							continue;
						}
						// Only Message and ReplyBody frames are broadcast; a decoded SentBody is
						// dropped.
						if (frame instanceof Message) {
							Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
							intent.putExtra(EXTRA_MESSAGE, (Message) frame);
							broadcast(intent);
						} else if (frame instanceof ReplyBody) {
							Intent intent = new Intent(ACTION_REPLY_RECEIVED);
							intent.putExtra(EXTRA_REPLY_BODY, (ReplyBody) frame);
							broadcast(intent);
						}
					}
				} catch (IOException e) {
					// The connection broke; reported below as closed.
				}
				// Only the connection that is still current is reported: one closed by
				// closeSession or replaced by a new connect is not.
				if (socket == s) {
					close();
					broadcast(new Intent(ACTION_CONNECTION_CLOSED));
				}
			}
		};
		// A daemon thread does not keep the JVM alive by itself; it ends when readLine returns
		// null or throws.
		reader.setDaemon(true);
		reader.start();
	}

	/**
	 * Synchronized so the reader thread and the executor never close at once; the reader's socket
	 * == s check relies on socket being cleared here.
	 */
	private synchronized void close() {
		Socket s = socket;
		socket = null;
		writer = null;
		if (s != null) {
			try {
				s.close();
			} catch (IOException ignored) {
			}
		}
	}

	private void broadcast(Intent intent) {
		// Limiting the intent to this app's package keeps receivers in other apps from getting it.
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
