package com.galvanix.ichat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.example.ui.R;
import com.galvanix.cim.client.android.CIMConnectorManager;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.app.GlobalVoicePlayer;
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
import com.tornerio.bean.response.UserMenuResponse;
import com.tornerio.popup.ChatMenuPopup;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;
import com.tornerio.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Scanner;

/**
 * A text typed in a friend's chat is sent to the chat server (an HTTP server on this machine)
 * and kept under the id the server gives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ChatFriendMessageActivityTest {

	private HttpServer server;

	private volatile String posted;

	private ActivityController<ChatFriendMessageActivity> controller;

	@Before
	public void setUp() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext(URLConstant.MESSAGE_SEND_URL, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				InputStream in = exchange.getRequestBody();
				posted = URLDecoder.decode(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), "UTF-8");
				byte[] body = "{\"code\":\"200\",\"data\":{\"id\":\"s1\",\"createTime\":\"1700000000000\"}}".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		AppConfig.getInstance().serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();

		// the chat's tables outlive a test in this process; each test starts with none
		MessageDBManager.getManager().deleteAll();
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
			controller.destroy();
		}
		server.stop(0);
	}

	@Test
	public void typedTextIsSentAndKeptUnderTheServersId() throws Exception {
		ChatFriendMessageActivity chat = openTheChatWithA2();

		send(chat, "你好");
		assertNotNull(posted);
		assertTrue(posted, posted.contains("content=你好"));
		assertTrue(posted, posted.contains("sender=a1"));
		assertTrue(posted, posted.contains("receiver=a2"));
		Message stored = MessageDBManager.getManager().queryMessageById("s1");
		assertNotNull(stored);
		assertEquals("1", stored.status);
		ListView list = (ListView) chat.findViewById(R.id.chat_list);
		assertEquals(1, list.getAdapter().getCount());
	}

	/** A type 400 message that the friend sent to another account is listed as the friend's. */
	@Test
	public void aMessageOfTheFriendToAnotherAccountIsListed() throws Exception {
		Message other = new Message();
		other.gid = "m400";
		other.type = "400";
		other.sender = "a2";
		other.receiver = "a3";
		other.content = "到货了";
		other.fileType = "";
		other.createTime = "1700000000000";
		MessageDBManager.getManager().saveMessage(other);
		ListView list = (ListView) openTheChatWithA2().findViewById(R.id.chat_list);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getChildCount());
		assertNotNull(SignedIn.showing(list, "到货了"));
	}

	/** A row that showed one news list and is reused for the next shows the next one's news. */
	@Test
	public void aReusedNewsRowShowsItsOwnNews() throws Exception {
		String[] news = {"[{\"NewsId\":\"1\",\"NewsTitle\":\"煤价周报\"},{\"NewsId\":\"2\",\"NewsTitle\":\"运力通知\"}]",
				"[{\"NewsId\":\"3\",\"NewsTitle\":\"钢材行情\"}]"};
		for (int i = 0; i < news.length; i++) {
			Message list = new Message();
			list.gid = "n" + i;
			list.type = "2";
			list.sender = "a2";
			list.receiver = "a1";
			list.content = news[i];
			list.newList = "NewList";
			list.fileType = "";
			list.createTime = "170000000000" + i;
			MessageDBManager.getManager().saveMessage(list);
		}
		ListView list = (ListView) openTheChatWithA2().findViewById(R.id.chat_list);
		shadowOf(Looper.getMainLooper()).idle();

		android.view.View row = list.getAdapter().getView(0, null, list);
		list.getAdapter().getView(1, row, list);
		assertEquals("钢材行情", ((android.widget.TextView) row.findViewById(R.id.neirong_advertisement_show_01)).getText().toString());
	}

	/** A text that names a link's tag without closing it shows in the chat as typed. */
	@Test
	public void textWithAnOpenLinkTagIsShown() throws Exception {
		ChatFriendMessageActivity chat = openTheChatWithA2();

		send(chat, "链接写成 <a href=");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		ListView list = (ListView) chat.findViewById(R.id.chat_list);
		android.widget.TextView shown = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.my_text);
		assertEquals("链接写成 <a href=", shown.getText().toString().trim());
	}

	/** A friend's product card, as a favorite keeps it (no isTrad), opens the product when tapped. */
	@Test
	public void friendsProductCardOpensTheProduct() throws Exception {
		Message card = new Message();
		card.gid = "r1";
		card.type = "0";
		card.sender = "a2";
		card.receiver = "a1";
		card.fileType = "8";
		card.status = "1";
		card.createTime = "1700000000000";
		card.content = "{\"ShouCangedUserCustomerId\":\"c2\",\"shangqing_flag\":\"123\",\"shangqing_img\":\"\",\"shangqing_infoid\":\"p7\","
				+ "\"shangqing_price\":\"12\",\"shangqing_title\":\"Steel pipe\",\"shangqing_accountid\":\"ac2\"}";
		MessageDBManager.getManager().saveMessage(card);
		ChatFriendMessageActivity chat = openTheChatWithA2();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

		ListView list = (ListView) chat.findViewById(R.id.chat_list);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i).findViewById(R.id.others_chat_balloon) != null) {
				list.getChildAt(i).findViewById(R.id.others_chat_balloon).performClick();
			}
		}

		Intent opened = shadowOf(chat).getNextStartedActivity();
		assertEquals("p7", opened.getStringExtra("ShangQingID"));
		assertTrue(opened.getStringExtra("url"), opened.getStringExtra("url").contains("p7"));
	}

	/**
	 * A finger held on the voice button for a second records a voice that is uploaded and
	 * sent; the friend, on logging in, has it in the chat and plays it.
	 */
	@Test
	public void aHeldVoiceIsSentAndTheFriendPlaysIt() throws Exception {
		RunningStandIn standIn = new RunningStandIn();
		try {
			SignedIn.out();
			SignedIn.register(standIn.server, "13900000441", "secret123");
			SignedIn.register(standIn.server, "13900000442", "secret123");
			SignedIn.logIn("13900000441", "secret123");
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
			new File(Constant.CACHE_DIR).mkdirs(); // as the main screen makes it
			controller = Robolectric.buildActivity(ChatFriendMessageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
					ChatFriendMessageActivity.class).putExtra("othersId", "13900000442").putExtra("othersName", "Han")).setup();
			ChatFriendMessageActivity chat = controller.get();
			chat.findViewById(R.id.voiceSwitchButton).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			int[] at = new int[2];
			SignedIn.showing(chat.getWindow().getDecorView(), "按住说话").getLocationInWindow(at);
			chat.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
			Thread.sleep(1200); // held for over a second, as the recorder's clock and the app's both count it
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
			assertTrue(SignedIn.showing(chat.getWindow().getDecorView(), "上滑手指，取消发送") != null);
			chat.dispatchTouchEvent(MotionEvent.obtain(0, 1200, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
			// the hint goes with the finger
			assertEquals(null, SignedIn.showing(chat.getWindow().getDecorView(), "上滑手指，取消发送"));
			SignedIn.await(() -> standIn.server.store.first("messages", "fileType", "2") != null);
			String mid = standIn.server.store.first("messages", "fileType", "2").getString("Id");
			String voice = standIn.server.store.first("messages", "fileType", "2").getString("file");
			// the sender's row keeps it under the server's id once the answer comes (on a busy machine, after the server stored it)
			SignedIn.await(() -> MessageDBManager.getManager().queryMessageById(mid) != null);
			assertTrue(standIn.server.store.files.get(voice).length > 44);

			// the friend, on a phone that has neither the message nor the voice, logs in and its chat connection takes it
			MessageDBManager.getManager().deleteAll();
			new File(Constant.CACHE_DIR, voice).delete();
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(Constant.CACHE_DIR, voice).getAbsolutePath()),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
			controller.pause().stop().destroy();
			UserSession.clearSession();
			SignedIn.logIn("13900000442", "secret123");
			CIMConnectorManager.getManager(RuntimeEnvironment.getApplication()).connect(standIn.host, standIn.server.socketPort());
			SignedIn.await(() -> MessageDBManager.getManager().queryMessageById(mid) != null);
			controller = Robolectric.buildActivity(ChatFriendMessageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
					ChatFriendMessageActivity.class).putExtra("othersId", "13900000441").putExtra("othersName", "Li")).setup();
			ListView list = (ListView) controller.get().findViewById(R.id.chat_list);
			SignedIn.await(() -> list.getChildCount() > 0);
			list.getChildAt(list.getChildCount() - 1).findViewById(R.id.others_chat_balloon).performClick();
			SignedIn.await(() -> GlobalVoicePlayer.getPlayer().isMPlaying());
			assertTrue(GlobalVoicePlayer.getPlayer().isMPlaying());
			assertTrue(new File(Constant.CACHE_DIR, voice).length() > 44);
		} finally {
			CIMConnectorManager.closeSession();
			standIn.stop();
		}
	}

	/**
	 * A private message that a member wrote through a group (type 16) opens from the group's
	 * private messages (ChamberMessageToolActivity) with its history; one that comes while it is
	 * open shows when its writer is the chat's partner, and not when another member wrote it.
	 */
	@Test
	public void aGroupsPrivateChatShowsItsHistoryAndOnlyItsPartnersNewMessages() {
		Message stored = new Message();
		stored.gid = "p1";
		stored.type = "16";
		stored.sender = "g1";
		stored.senderSecretAccount = "a3";
		stored.content = privateContent("a3", "你好");
		stored.createTime = "1700000000000";
		MessageDBManager.getManager().saveMessage(stored);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatFriendMessageActivity.class)
				.putExtra("othersId", "a3").putExtra("othersName", "Wang").putExtra("AccountID", "g1")
				.putExtra("GroupID", "g1").putExtra("fromMessage", "com.tornerio.ui.ChamberMessageToolActivity");
		controller = Robolectric.buildActivity(ChatFriendMessageActivity.class, intent).setup();
		ListView list = (ListView) controller.get().findViewById(R.id.chat_list);
		assertEquals(1, list.getAdapter().getCount());

		for (String writer : new String[] {"a4", "a3"}) {
			com.galvanix.cim.nio.mutual.Message pushed = new com.galvanix.cim.nio.mutual.Message();
			pushed.setMid("p-" + writer);
			pushed.setType("16");
			pushed.setSender("g1");
			pushed.setReceiver("a1");
			pushed.setContent(privateContent(writer, "在吗"));
			pushed.setTimestamp(1700000001000L);
			controller.get().onMessageReceived(pushed);
		}
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("p-a3", ((Message) list.getAdapter().getItem(1)).gid);
	}

	/** Opens the chat with friend a2. */
	/**
	 * A public account's menu entry 系统拍照 (pic_sysphoto) hands the camera an address that
	 * Android lets leave the app (on its way out Android throws at a file:// one, for an app
	 * that targets SDK 24 or above, as this one does), for the file that the chat reads back.
	 */
	@Test
	public void theMenusCameraGetsAnAddressAndroidLetsOut() throws Exception {
		ChatFriendMessageActivity chat = openTheChatWithA2();
		UserMenuResponse.ButtonEntity.SubButtonEntity camera = new UserMenuResponse.ButtonEntity.SubButtonEntity();
		camera.setName("系统拍照");
		camera.setType("pic_sysphoto");
		ArrayList<UserMenuResponse.ButtonEntity.SubButtonEntity> entries = new ArrayList<UserMenuResponse.ButtonEntity.SubButtonEntity>();
		entries.add(camera);
		new ChatMenuPopup(chat, entries, chat.findViewById(R.id.chat_list), "", null).onItemClick(null, null, 0, 0);
		Intent toCamera = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, toCamera.getAction());

		// what Android's Instrumentation does with the intent on startActivity
		ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
		try {
			ReflectionHelpers.callInstanceMethod(toCamera, "migrateExtraStreamToClipData", ClassParameter.from(Context.class, chat));
			ReflectionHelpers.callInstanceMethod(toCamera, "prepareToLeaveProcess", ClassParameter.from(Context.class, chat));
		} finally {
			ReflectionHelpers.callStaticMethod(StrictMode.class, "disableDeathOnFileUriExposure");
		}

		Uri output = toCamera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(chat.customInputPanelView.photoFile.getName(), output.getLastPathSegment());
	}

	private ChatFriendMessageActivity openTheChatWithA2() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatFriendMessageActivity.class);
		intent.putExtra("othersId", "a2");
		intent.putExtra("othersName", "Han Meimei");
		controller = Robolectric.buildActivity(ChatFriendMessageActivity.class, intent).setup();
		return controller.get();
	}

	/** Sends the text from the chat's panel, and waits until it is kept under the server's id s1. */
	private static void send(ChatFriendMessageActivity chat, String text) throws InterruptedException {
		((EditText) chat.findViewById(R.id.messageEditText)).setText(text);
		chat.findViewById(R.id.sendMessageButton).performClick();
		long end = System.currentTimeMillis() + 30000;
		while (MessageDBManager.getManager().queryMessageById("s1") == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
	}

	private static String privateContent(String writer, String text) {
		return "{\"infotype\":\"0\",\"content\":\"" + text + "\",\"infoID\":\"\",\"user\":{\"account\":\"" + writer + "\"}}";
	}
}
