/*
 * Drives CIMConnectorManager against a ServerSocket on the loopback address and watches the
 * broadcasts it sends. setUp opens the server on a free port and registers a receiver that
 * collects every connection, send and message broadcast into events. await runs the main looper,
 * where those broadcasts are delivered, and takes the first matching intent out of the list.
 * tearDown closes the manager's session before the server, so each test starts unconnected.
 */
package com.galvanix.cim.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.galvanix.cim.nio.constant.CIMConstant;
import com.galvanix.cim.nio.filter.CIMCodec;
import com.galvanix.cim.nio.mutual.Message;
import com.galvanix.cim.nio.mutual.SentBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat server's client against a server socket on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class CIMConnectorManagerTest {

	private ServerSocket server;

	/**
	 * Filled on the main looper by the receiver; await reads it and removes what it returns.
	 */
	private final List<Intent> events = new ArrayList<Intent>();

	private Application app;

	@Before
	public void setUp() throws Exception {
		// Port 0 picks a free port and a backlog of 1 holds the single client; the 10 s timeout
		// makes accept throw instead of hanging when no client connects.
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		server.setSoTimeout(10000);
		app = RuntimeEnvironment.getApplication();
		IntentFilter filter = new IntentFilter();
		filter.addAction(CIMConnectorManager.ACTION_CONNECTION_SUCCEED);
		filter.addAction(CIMConnectorManager.ACTION_CONNECTION_FAILED);
		filter.addAction(CIMConnectorManager.ACTION_CONNECTION_CLOSED);
		filter.addAction(CIMConnectorManager.ACTION_SENT_SUCCEED);
		filter.addAction(CIMConnectorManager.ACTION_MESSAGE_RECEIVED);
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				events.add(intent);
			}
		}, filter);
	}

	@After
	public void tearDown() throws Exception {
		CIMConnectorManager.closeSession();
		server.close();
	}

	/** Runs the main looper until a broadcast of action has come, or fails after 10 s. */
	private Intent await(String action) throws InterruptedException {
		// The deadline is 30000 ms from the call; each pass idles the looper, scans the list, then
		// sleeps 20 ms.
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Intent i : events) {
				if (action.equals(i.getAction())) {
					// Removing the match lets a later await for the same action wait for a new
					// broadcast, and returning at once keeps the loop off the changed list.
					events.remove(i);
					return i;
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no " + action + " in " + events);
	}

	@Test
	public void sendsSentBodyAndHandsOnPushedMessageAndClose() throws Exception {
		CIMConnectorManager manager = CIMConnectorManager.getManager(app);
		manager.connect("127.0.0.1", server.getLocalPort());
		// accept returns once the manager's connect reaches the server and gives the test the
		// other end of the connection.
		Socket peer = server.accept();
		await(CIMConnectorManager.ACTION_CONNECTION_SUCCEED);
		assertTrue(manager.isConnected());

		SentBody body = new SentBody();
		body.setKey(CIMConstant.RequestKey.CLIENT_AUTH);
		body.put("account", "a1");
		body.put("channel", "android");
		manager.send(body);
		// The client writes the SentBody as a UTF-8 line; decoding it must give back the key, both
		// fields and the same timestamp.
		String line = new BufferedReader(new InputStreamReader(peer.getInputStream(), "UTF-8")).readLine();
		SentBody read = (SentBody) CIMCodec.decode(line);
		assertEquals(CIMConstant.RequestKey.CLIENT_AUTH, read.getKey());
		assertEquals("a1", read.get("account"));
		assertEquals("android", read.get("channel"));
		assertEquals(body.getTimestamp(), read.getTimestamp());
		await(CIMConnectorManager.ACTION_SENT_SUCCEED);

		Message pushed = new Message();
		pushed.setMid("m9");
		pushed.setType("2");
		pushed.setFileType("");
		pushed.setSender("a2");
		pushed.setReceiver("a1");
		// Quotes, a newline and non-ASCII text must all come through unchanged.
		pushed.setContent("你好, \"a1\"\n");
		Writer out = new OutputStreamWriter(peer.getOutputStream(), "UTF-8");
		// A line that is no frame comes first; the client must pass over it and still deliver the
		// message that follows.
		out.write("not a frame\n");
		out.write(CIMCodec.encode(pushed) + "\n");
		out.flush();
		Message got = (Message) await(CIMConnectorManager.ACTION_MESSAGE_RECEIVED)
				.getSerializableExtra(CIMConnectorManager.EXTRA_MESSAGE);
		assertNotNull(got);
		assertEquals("m9", got.getMid());
		assertEquals("你好, \"a1\"\n", got.getContent());
		// No file was set on the pushed message, and none must appear after decoding.
		assertEquals(null, got.getFile());

		// Closing the server's end must be reported as a closed connection and leave the manager
		// disconnected.
		peer.close();
		await(CIMConnectorManager.ACTION_CONNECTION_CLOSED);
		assertFalse(manager.isConnected());
	}

	@Test
	public void connectingToNoServerFails() throws Exception {
		int port = server.getLocalPort();
		// Closing the server first frees the port, so the connect is refused and the failure
		// broadcast carries the exception.
		server.close();
		CIMConnectorManager.getManager(app).connect("127.0.0.1", port);
		Intent failed = await(CIMConnectorManager.ACTION_CONNECTION_FAILED);
		assertNotNull(failed.getSerializableExtra(CIMConnectorManager.EXTRA_EXCEPTION));
		assertFalse(CIMConnectorManager.getManager(app).isConnected());
	}
}
