/*
 * Drives the app's CIM client over a real socket to a loopback ServerSocket that plays the chat
 * server, writing CIMCodec-encoded messages one per line and reading the client's replies line by
 * line. setUp opens the listening socket, clears leftover listeners and stores a user detail and
 * user, so the session holds customer id c1 and account a1; tearDown closes the client session
 * before the server socket. One test checks that a pushed message is stored, then authenticated
 * for and acknowledged, then listed by the chat screen; the other puts the app in the background
 * and checks the notification's text.
 */
package com.galvanix.ichat.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.example.ui.R;
import com.galvanix.cim.client.android.CIMConnectorManager;
import com.galvanix.cim.nio.constant.CIMConstant;
import com.galvanix.cim.nio.filter.CIMCodec;
import com.galvanix.cim.nio.mutual.Message;
import com.galvanix.cim.nio.mutual.SentBody;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.tornerio.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;

/**
 * A friend's message pushed by the chat server (a socket on this machine) through the client,
 * the app's receiver and its parser, into the store and the chat screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CIMMessageBroadcastReceiverTest {

	private ServerSocket server;

	private ActivityController<ChatFriendMessageActivity> controller;

	@Before
	public void setUp() throws Exception {
		// Port 0 takes any free port, read back later with getLocalPort; a backlog of 1 is enough
		// because only the app's client connects.
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// This bounds only accept(): a client that never connects fails the test after 10 s
		// instead of hanging it.
		server.setSoTimeout(10000);
		// Screens left by other tests in this process would otherwise hear the connection.
		CIMConnectorManager.getCIMListeners().clear();
		// Customer id c1 is what the stored message is expected to carry in accountSwitchesFlag
		// once UserSession.refresh has read it.
		UserDetail detail = new UserDetail();
		detail.UserCustomerId = "c1";
		UserDetailDBManager.getManager().insert(detail);
		UserSession.refresh();
		// Account a1 is the one the client is expected to send in its CLIENT_AUTH request.
		User me = new User();
		me.account = "a1";
		me.name = "Li Lei";
		UserDBManager.getManager().insert(me);
	}

	@After
	public void tearDown() throws Exception {
		// The second test never opens a screen, so controller can still be null here.
		if (controller != null) {
			controller.destroy();
		}
		// The client session closes before the server socket so the client is not left talking to
		// a closed peer.
		CIMConnectorManager.closeSession();
		server.close();
	}

	@Test
	public void pushedMessageIsStoredAcknowledgedAndListedInTheChat() throws Exception {
		CIMConnectorManager.getManager(RuntimeEnvironment.getApplication()).connect("127.0.0.1", server.getLocalPort());
		Socket peer = server.accept();

		Message pushed = new Message();
		pushed.setMid("m1");
		pushed.setType("2");
		pushed.setFileType("");
		pushed.setSender("a2");
		pushed.setReceiver("a1");
		pushed.setNiname("Han Meimei");
		pushed.setContent("你好");
		// Each encoded message ends with a newline, the same framing the test uses when it reads
		// replies with readLine.
		Writer out = new OutputStreamWriter(peer.getOutputStream(), "UTF-8");
		out.write(CIMCodec.encode(pushed) + "\n");
		out.flush();

		// Polls every 20 ms for up to 30 s, idling the main looper each time so work posted there
		// runs; on timeout the loop just ends and assertNotNull reports it.
		long end = System.currentTimeMillis() + 30000;
		while (MessageDBManager.getManager().queryMessageById("m1") == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		com.galvanix.ichat.bean.Message stored = MessageDBManager.getManager().queryMessageById("m1");
		assertNotNull(stored);
		assertEquals("a2", stored.sender);
		assertEquals("c1", stored.accountSwitchesFlag);

		// With no screen listening, the connection logs the stored user in; then the message is
		// acknowledged.
		BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream(), "UTF-8"));
		// readLine blocks until the client writes a full line, so the two reads also check the
		// order: auth first, acknowledgement second.
		SentBody auth = (SentBody) CIMCodec.decode(in.readLine());
		assertEquals(CIMConstant.RequestKey.CLIENT_AUTH, auth.getKey());
		assertEquals("a1", auth.get("account"));
		SentBody ack = (SentBody) CIMCodec.decode(in.readLine());
		assertEquals("reply_ack", ack.getKey());
		assertEquals("m1", ack.get("mid"));

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatFriendMessageActivity.class);
		intent.putExtra("othersId", "a2");
		intent.putExtra("othersName", "Han Meimei");
		intent.putExtra("type", "2");
		controller = Robolectric.buildActivity(ChatFriendMessageActivity.class, intent).setup();
		ChatFriendMessageActivity chat = controller.get();
		ListView list = (ListView) chat.findViewById(R.id.chat_list);
		// The pushed message is the newest, so it is taken from the adapter's last item rather
		// than from a fixed position.
		com.galvanix.ichat.bean.Message shown = (com.galvanix.ichat.bean.Message) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
		assertEquals("m1", shown.gid);
		assertEquals("你好", shown.content.trim());
	}

	@Test
	public void aChatMessageAfterANewsMessageIsNotifiedWithItsOwnText() throws Exception {
		// the app in the background, where the receiver notifies
		ActivityManager.RunningAppProcessInfo away = new ActivityManager.RunningAppProcessInfo();
		// The shadow ActivityManager reports only this process, under the app's package name and
		// at background importance.
		away.processName = RuntimeEnvironment.getApplication().getPackageName();
		away.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.singletonList(away));
		CIMConnectorManager.getManager(RuntimeEnvironment.getApplication()).connect("127.0.0.1", server.getLocalPort());
		Socket peer = server.accept();
		Writer out = new OutputStreamWriter(peer.getOutputStream(), "UTF-8");
		// Each row holds mid, fileType and content: a news push with fileType 7 and JSON content,
		// then a plain text with an empty fileType; both go out before a single flush.
		String[][] pushes = {{"m2", "7", "{\"NewsId\":\"7\",\"NewsTitle\":\"钢材价格上涨\"}"}, {"m3", "", "明天发货"}};
		for (String[] push : pushes) {
			Message pushed = new Message();
			pushed.setMid(push[0]);
			pushed.setType("2");
			pushed.setFileType(push[1]);
			pushed.setSender("a3");
			pushed.setReceiver("a1");
			pushed.setNiname("Wang Fang");
			pushed.setContent(push[2]);
			out.write(CIMCodec.encode(pushed) + "\n");
		}
		out.flush();

		long end = System.currentTimeMillis() + 30000;
		// m3 is written last, so once it is stored both pushes have gone through the receiver.
		while (MessageDBManager.getManager().queryMessageById("m3") == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The notification is looked up under the id R.drawable.icon_168; its text must be the
		// plain message's, not the news item's title.
		Notification shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(R.drawable.icon_168);
		assertEquals("明天发货", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().trim());
	}
}
