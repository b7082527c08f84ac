/*
 * Runs GroupMessageActivity against a com.sun HttpServer on a free loopback port, with
 * AppConfig.serverUrl pointed at it. The server answers the send endpoint
 * (URLConstant.MESSAGE_SEND_URL) and any path under /file/. The send handler counts posts, keeps
 * the decoded form body, and always replies with code 200 and id g9. So each test waits in
 * waitForStored until a post has come and a message with gid g9 is saved locally, then checks the
 * body, the stored row and the list. The card and file tests press the input panel's buttons and
 * hand the picker's result back through receiveResult.
 */
package com.galvanix.ichat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.example.ui.R;
import com.galvanix.ichat.app.URLConstant;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;

/**
 * A text sent in a group's chat goes to the chat server once, addressed to the group, shows in
 * the group's list and is kept under the id the server gives; so do a card and a file picked with
 * the input panel's buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class GroupMessageActivityTest {

	/**
	 * Bound to port 0 so the system picks a free port; serverUrl is built from the real port once
	 * it has started.
	 */
	private HttpServer server;

	/**
	 * The three volatile fields are written on the server's handler thread and read on the test
	 * thread; posted is the last send request's body, URL-decoded so assertions can match plain
	 * text and JSON in it.
	 */
	private volatile String posted;

	/**
	 * Number of send requests; tests assert exactly 1, showing a message is posted once.
	 */
	private volatile int posts;

	/**
	 * Path of the last /file/ request, for example /file/ followed by the uploaded file's name.
	 */
	private volatile String stored;

	/**
	 * Kept so tearDown can destroy the screen; null when a test never opened one.
	 */
	private ActivityController<GroupMessageActivity> controller;

	@Before
	public void setUp() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext(URLConstant.MESSAGE_SEND_URL, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				posts++;
				// Scanner with the delimiter \A, the start of input, reads the whole body as one
				// token.
				posted = URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8");
				// A fixed reply: every message sent in a test is stored under id g9, which
				// waitForStored and the assertions look up.
				byte[] body = "{\"code\":\"200\",\"data\":{\"id\":\"g9\",\"createTime\":\"1700000000000\"}}".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		// Any upload under /file/ is answered 200 with no body (length -1) and its path recorded.
		server.createContext("/file/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				stored = exchange.getRequestURI().getPath();
				exchange.sendResponseHeaders(200, -1);
				exchange.close();
			}
		});
		server.start();
		AppConfig.getInstance().serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
		// the chat's tables outlive a test in this process; each test starts with none
		MessageDBManager.getManager().deleteAll();
		// Signed-in user with customer id c1 and account a1; the notice test uses a1 as its sender
		// so the notice counts as the user's own.
		UserDetail detail = new UserDetail();
		detail.UserCustomerId = "c1";
		UserDetailDBManager.getManager().insert(detail);
		UserSession.refresh();
		User me = new User();
		me.account = "a1";
		me.name = "Li Lei";
		UserDBManager.getManager().insert(me);
	}

	@After
	public void tearDown() {
		if (controller != null) {
			// The screen is destroyed before the server stops, with no grace period for the stop.
			controller.destroy();
		}
		server.stop(0);
	}

	private GroupMessageActivity open() {
		// Every test opens group g100 named Traders, so each send must carry receiver=g100.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMessageActivity.class);
		intent.putExtra("GroupID", "g100");
		intent.putExtra("GroupName", "Traders");
		controller = Robolectric.buildActivity(GroupMessageActivity.class, intent).setup();
		return controller.get();
	}

	private void waitForStored() throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		// Waits for both a post and the saved g9 row, moving the paused main looper on 50 ms a
		// round so delayed tasks run, for at most 30 s; the closing 500 ms idle lets the screen
		// finish its work after saving, such as clearing the input and refreshing the list.
		while ((posts == 0 || MessageDBManager.getManager().queryMessageById("g9") == null) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@Test
	public void textIsSentToTheGroupAndStoredAsSent() throws Exception {
		GroupMessageActivity group = open();

		((EditText) group.findViewById(R.id.messageEditText)).setText("大家好");
		group.findViewById(R.id.sendMessageButton).performClick();

		waitForStored();
		// The input is emptied once the text has gone.
		assertEquals("", ((EditText) group.findViewById(R.id.messageEditText)).getText().toString());
		assertEquals(1, posts);
		assertTrue(posted, posted.contains("receiver=g100"));
		assertTrue(posted, posted.contains("type=1"));
		assertTrue(posted, posted.contains("大家好"));
		// The one row for g100 carries the server's id g9 as gid and status "1".
		List<Message> stored = MessageDBManager.getManager().queryMemberMessage("g100", 1);
		assertEquals(1, stored.size());
		assertEquals("g9", stored.get(0).gid);
		assertEquals("1", stored.get(0).status);
		assertEquals(1, ((ListView) group.findViewById(R.id.chat_list)).getAdapter().getCount());
	}

	/** The notice of a member let in (infotype 30) that the user sent stays stored once shown. */
	@Test
	public void aShownNoticeOfOnesOwnStaysStored() throws Exception {
		// Saved before the screen opens: type "1", sender a1, receiver g100, JSON content with
		// infotype "30"; its gid n30 is how the test finds it afterwards.
		Message notice = new Message();
		notice.gid = "n30";
		notice.type = "1";
		notice.sender = "a1";
		notice.receiver = "g100";
		notice.title = "0";
		notice.content = "{\"infotype\":\"30\",\"content\":{\"niname\":\"Han\"},\"infoID\":\"\",\"user\":{\"account\":\"a1\"}}";
		notice.fileType = "";
		notice.createTime = "1700000000000";
		MessageDBManager.getManager().saveMessage(notice);
		GroupMessageActivity group = open();
		ListView list = (ListView) group.findViewById(R.id.chat_list);
		// Idle, rebind the adapter, idle again, so the notice's row is really built before the
		// checks that it was drawn and is still stored.
		shadowOf(Looper.getMainLooper()).idle();
		((android.widget.BaseAdapter) list.getAdapter()).notifyDataSetChanged();
		shadowOf(Looper.getMainLooper()).idle();

		// One child means the notice was drawn.
		assertEquals(1, list.getChildCount());
		assertNotNull(MessageDBManager.getManager().queryMessageById("n30"));
	}

	/**
	 * A text with a backslash goes out and is kept as JSON whose content is that text (the
	 * backslash went in unescaped, and the message's JSON broke at it).
	 */
	@Test
	public void textWithABackslashIsKeptWhole() throws Exception {
		GroupMessageActivity group = open();

		((EditText) group.findViewById(R.id.messageEditText)).setText("报价见 D:\\报价单");
		group.findViewById(R.id.sendMessageButton).performClick();

		waitForStored();
		// The stored content must parse as JSON and give back the text with its backslash intact.
		String content = MessageDBManager.getManager().queryMessageById("g9").content;
		assertEquals(content, "报价见 D:\\报价单 ", JSON.parseObject(content).getString("content")); // the panel adds the space
	}

	@Test
	public void pickedCardIsSentToTheGroupOnce() throws Exception {
		GroupMessageActivity group = open();

		// chat_card_iv starts the card picker; the intent it started is answered with RESULT_OK
		// and the card's name, id and niname, then the confirmation dialog's enter button sends.
		group.findViewById(R.id.chat_card_iv).performClick();
		Intent picked = new Intent();
		picked.putExtra("cardusercustomername", "a3");
		picked.putExtra("cardusercustomerid", "c3");
		picked.putExtra("cardniname", "Wang");
		shadowOf(group).receiveResult(shadowOf(group).getNextStartedActivity(), Activity.RESULT_OK, picked);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_enter).performClick();

		waitForStored();
		assertEquals(1, posts);
		assertTrue(posted, posted.contains("receiver=g100"));
		// A card goes out with fileType=4 and its UserCustomerName inside a JSON body.
		assertTrue(posted, posted.contains("fileType=4"));
		assertTrue(posted, posted.contains("\"UserCustomerName\":\"a3\""));
	}

	@Test
	public void pickedFileIsStoredAndSentToTheGroupOnce() throws Exception {
		GroupMessageActivity group = open();
		// A real temporary file so the upload has something to read; its generated name is checked
		// in the upload path and in the post.
		File file = File.createTempFile("offer", ".pdf");

		group.findViewById(R.id.tool_file).performClick();
		Intent picked = new Intent();
		picked.putExtra("file", file.getAbsolutePath());
		// The info JSON gives the picked file's size "0" and name.
		picked.putExtra("info", "{\"size\":\"0\",\"name\":\"" + file.getName() + "\"}");
		shadowOf(group).receiveResult(shadowOf(group).getNextStartedActivity(), Activity.RESULT_OK, picked);

		waitForStored();
		// The upload went to /file/ plus the name, and the single post names the same file with
		// fileType=3.
		assertEquals("/file/" + file.getName(), stored);
		assertEquals(1, posts);
		assertTrue(posted, posted.contains("file=" + file.getName()));
		assertTrue(posted, posted.contains("fileType=3"));
	}
}
