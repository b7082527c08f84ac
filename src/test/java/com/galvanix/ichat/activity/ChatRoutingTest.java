/*
 * Runs the real chat screens under Robolectric against a RunningStandIn, whose server keeps a
 * store of tables, while the one simulated phone switches between two signed-in accounts. Each
 * test sends from one account's screen and waits until the server's messages table grows. It then
 * signs in as the other account with be, reconnects the chat socket with connect so that account's
 * message is delivered, and polls the local database through await and received. CIM listeners and
 * the local message table are shared process state, so start clears them and stop closes the
 * session before the RunningStandIn stops.
 */
package com.galvanix.ichat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.cim.client.android.CIMConnectorManager;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Chat routing against the servers' stand-in, two accounts on one phone in turn: a text sent in
 * a friend's chat reaches the friend's connection, and the answer comes back; a group's message
 * reaches each other member's connection from the group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ChatRoutingTest {

	/**
	 * Log-in names of the two accounts (User.account and userCustomerName); the tests always pair
	 * A with customer id 701 and B with 702.
	 */
	static final String A = "13900000701";
	static final String B = "13900000702";

	/**
	 * Made new in start and stopped in stop, so no server data carries from one test to the next.
	 */
	private RunningStandIn standIn;

	@Before
	public void start() throws Exception {
		standIn = new RunningStandIn();
		// Listeners registered by an earlier test's screens are dropped, and the local messages
		// are emptied so received only finds rows from this test.
		CIMConnectorManager.getCIMListeners().clear();
		MessageDBManager.getManager().deleteAll();
	}

	@After
	public void stop() throws Exception {
		// The chat session is closed and given 100 ms before the RunningStandIn stops.
		CIMConnectorManager.closeSession();
		Thread.sleep(100);
		standIn.stop();
	}

	/** The phone's signed-in user, as the login stores it. */
	static void be(String id, String phone, String name) {
		// Calling be again with the other account's values is how the tests switch who is signed
		// in; refresh follows the detail's insert, so the session is rebuilt from the detail just
		// stored.
		UserDetail detail = new UserDetail();
		detail.UserCustomerId = id;
		detail.userCustomerName = phone;
		detail.niName = name;
		UserDetailDBManager.getManager().insert(detail);
		UserSession.refresh();
		User user = new User();
		user.account = phone;
		user.name = name;
		UserDBManager.getManager().insert(user);
	}

	/**
	 * Polls done every 20 ms for at most 30 s and idles the main looper each round so work posted
	 * there runs; on timeout it returns quietly and the caller's next assertion fails. The last
	 * idle runs anything posted after done turned true.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The signed-in user's phone connects to the chat server and logs in, as it does with no screen
	 * of the other account left listening.
	 */
	private void connect() throws InterruptedException {
		// Dropping the listeners and the old session closes the other account's screens and
		// socket, so this login is the only one; the 100 ms pause lets the close finish before the
		// new connect.
		CIMConnectorManager.getCIMListeners().clear();
		CIMConnectorManager.closeSession();
		Thread.sleep(100);
		CIMConnectorManager.getManager(RuntimeEnvironment.getApplication()).connect(standIn.host, standIn.server.socketPort());
	}

	private ChatFriendMessageActivity chatWith(String othersId, String othersName) {
		// The screen goes through its full lifecycle with setup, told its peer by the extras
		// othersId and othersName.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatFriendMessageActivity.class);
		intent.putExtra("othersId", othersId);
		intent.putExtra("othersName", othersName);
		return Robolectric.buildActivity(ChatFriendMessageActivity.class, intent).setup().get();
	}

	/** A message kept on the phone for the signed-in user (the sender's own copy is the sender's). */
	private Message received(String sender, String receiver) {
		// Rows are queried by sender; a row counts only if its receiver matches and its
		// accountSwitchesFlag is the signed-in customer id, which skips the copy the other account
		// kept under its own id. Null when nothing matches, which is what await keeps polling on.
		for (Message m : MessageDBManager.getManager().queryMessage(sender)) {
			if (receiver.equals(m.receiver) && UserSession.getInstance().userCustomerId.equals(m.accountSwitchesFlag)) {
				return m;
			}
		}
		return null;
	}

	/** A's text reaches B's phone; B's answer reaches A's. */
	@Test
	public void aTextReachesTheFriendAndTheAnswerComesBack() throws Exception {
		be("701", A, "老王");
		ChatFriendMessageActivity chat = chatWith(B, "小李");
		((EditText) chat.findViewById(R.id.messageEditText)).setText("明天发货");
		// One row in the server's messages table shows A's text got there before B signs in.
		chat.findViewById(R.id.sendMessageButton).performClick();
		await(() -> standIn.server.store.table("messages").size() == 1);

		be("702", B, "小李");
		// Connecting as B is what brings the message kept on the server for B.
		connect();
		await(() -> received(A, B) != null);
		// trim drops padding the input panel adds to a sent text, such as its trailing space.
		assertEquals("明天发货", received(A, B).content.trim());
		ChatFriendMessageActivity reply = chatWith(A, "老王");
		// B's chat with A lists the one received message before B answers.
		assertEquals(1, ((ListView) reply.findViewById(R.id.chat_list)).getAdapter().getCount());
		((EditText) reply.findViewById(R.id.messageEditText)).setText("好的，收到");
		reply.findViewById(R.id.sendMessageButton).performClick();
		// Two rows: A's text plus B's answer.
		await(() -> standIn.server.store.table("messages").size() == 2);

		be("701", A, "老王");
		// Connecting as A again brings B's answer.
		connect();
		await(() -> received(B, A) != null);
		assertNotNull(received(B, A));
		assertEquals("好的，收到", received(B, A).content.trim());
	}

	/** A member's message in a group reaches the other member from the group. */
	@Test
	public void aGroupsMessageReachesEachOtherMember() throws Exception {
		// Group g1, owned by 701, goes straight into the server's groups table; both members are
		// joined, 701 with UserType "1" and 702 with "0".
		JSONObject group = new JSONObject();
		group.put("GroupID", "g1");
		group.put("GroupName", "晋煤商圈");
		group.put("QunZhuUserCustomerId", "701");
		standIn.server.store.insert("groups", group);
		for (String[] m : new String[][] {{"701", A, "1"}, {"702", B, "0"}}) {
			JSONObject member = new JSONObject();
			member.put("GroupID", "g1");
			member.put("UserCustomerId", m[0]);
			member.put("UserCustomerName", m[1]);
			member.put("UserType", m[2]);
			member.put("State", "joined");
			standIn.server.store.insert("groupMembers", member);
		}
		be("701", A, "老王");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMessageActivity.class);
		intent.putExtra("GroupID", "g1");
		intent.putExtra("GroupName", "晋煤商圈");
		// A opens the group's screen with the GroupID and GroupName extras and sends there.
		GroupMessageActivity chat = Robolectric.buildActivity(GroupMessageActivity.class, intent).setup().get();
		((EditText) chat.findViewById(R.id.messageEditText)).setText("大家好");
		chat.findViewById(R.id.sendMessageButton).performClick();
		await(() -> standIn.server.store.table("messages").size() == 1);

		be("702", B, "小李");
		connect();
		// A group message is kept on the member's phone with the group id g1 as its sender, so
		// received is asked for g1 rather than A.
		await(() -> received("g1", B) != null);
		Message got = received("g1", B);
		// The delivered row must have type "3".
		assertEquals("3", got.type);
		// The member's conversation row names the group, as the message's niname.
		assertEquals("晋煤商圈", got.niname);
		// A second group screen opened as B must list the delivered message: both the database
		// query and the list hold exactly one entry.
		GroupMessageActivity other = Robolectric.buildActivity(GroupMessageActivity.class, intent).setup().get();
		List<Message> shown = MessageDBManager.getManager().queryMemberMessage("g1", 1);
		assertEquals(1, shown.size());
		assertEquals(1, ((ListView) other.findViewById(R.id.chat_list)).getAdapter().getCount());
	}
}
