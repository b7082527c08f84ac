/*
 * Drives the AddChengYuanToGroup screen against a local HTTP server and seeded databases. setUp
 * starts the server and points ApiUrls and AppConfig at its random port. It then stores the
 * signed-in user, two friends and one membership of group G1. The test opens the picker for G1,
 * checks that the member's row is disabled, checks the other friend and confirms. It then waits
 * for the screen to finish and asserts on the request log that the server's handler fills.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.GroupMember;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.db.GroupMemberDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.sun.net.httpserver.HttpServer;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.AppState;
import com.tornerio.utils.ApiUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adding friends to a group: the picker lists the friends stored on the phone, those already in
 * the group cannot be picked, and the confirm button asks the server (a stand-in on this machine)
 * to add the checked ones, then tells the group who joined.
 */
@RunWith(RobolectricTestRunner.class)
public class AddChengYuanToGroupTest {

    private HttpServer server;
    /**
     * Synchronized because the server's handler runs on the HttpServer dispatcher thread and
     * appends here while the test thread reads.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS choose a free port, so the test needs no fixed one; the backlog 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(URLDecoder.decode(exchange.getRequestURI().toString(), "UTF-8"));
            // Only the add-members path gets the body "0"; every other path gets an empty JSON
            // object.
            byte[] body = (exchange.getRequestURI().getPath().equals("/ADD_GROUP_MEMBERS_URL") ? "0" : "{}")
                    .getBytes(StandardCharsets.UTF_8);
            // Giving the exact length sends a Content-Length header, so the client reads a
            // fixed-length body rather than a chunked one.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both ApiUrls and AppConfig get the same address, since the screen's requests may be
        // built from either.
        ApiUrls.setServer(address);
        AppConfig.getInstance().serverUrl = address;

        User self = new User();
        self.account = "13800000000";
        self.name = "我";
        UserDBManager.getManager().insert(self);
        FriendDBManager.getManager().saveFriends(new ArrayList<Friend>(java.util.Arrays.asList(
                friend("13800000001", "101", "张三"), friend("13800000002", "102", "李四"))));
        GroupMember member = new GroupMember();
        member.groupid = "G1";
        // Friend 102 (account 13800000002) is already in G1, so its row must show a disabled
        // checkbox.
        member.usercustomerid = "102";
        member.gid = "G1-102";
        GroupMemberDBManager.getManager().saveMember(member);
        // Reset so that the final assertion can only pass if this run's confirm sets the flag.
        AppState.membersChanged = false;
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private static Friend friend(String account, String userCustomerId, String name) {
        Friend friend = new Friend();
        friend.account = account;
        friend.UsercustomerId = userCustomerId;
        friend.name = name;
        return friend;
    }

    @Test
    public void checkedFriendIsAddedAndAnnouncedToTheGroup() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddChengYuanToGroup.class);
        intent.putExtra("GroupID", "G1");
        intent.putExtra("GroupName", "煤炭圈");
        intent.putExtra("UserType", "1");
        // setup() takes the activity through create, start and resume with the extras; idling the
        // main looper then runs whatever loading it posted.
        AddChengYuanToGroup activity = Robolectric.buildActivity(AddChengYuanToGroup.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.pullDownView.getListView();
        assertEquals(2, activity.friends.size());
        // Rows follow the friend list; the one already in the group is shown but can't be checked.
        int memberRow = activity.friends.get(0).account.equals("13800000002") ? 0 : 1;
        // With two rows the free row is the other index; for example, the member at row 0 gives
        // free row 1.
        int freeRow = 1 - memberRow;
        assertFalse(((CheckBox) rowOf(list, memberRow).findViewById(R.id.checkbox)).isEnabled());

        CheckBox box = (CheckBox) rowOf(list, freeRow).findViewById(R.id.checkbox);
        // Idling after the click lets the checkbox's listener update the confirm title to count
        // one pick.
        box.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("确定(1)", ((TextView) activity.findViewById(R.id.title_right_tv)).getText().toString());

        // The add request goes out off the main thread, so the loop idles the looper every 10 ms
        // for up to 30 seconds until the screen finishes.
        activity.findViewById(R.id.title_right_tv).performClick();
        long end = System.currentTimeMillis() + 30000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // If the deadline passed first, this fails instead of the test hanging.
        assertTrue(activity.isFinishing());
        assertTrue(AppState.membersChanged);
        // The add call must be the first request the server received.
        String add = requests.get(0);
        assertTrue(add, add.startsWith("/ADD_GROUP_MEMBERS_URL?"));
        // Only account 13800000001 was checked, so it is the name that must be sent for G1.
        assertTrue(add, add.contains("GroupID=G1") && add.contains("UserCustomerNames=13800000001"));
    }

    /**
     * A null convertView makes the adapter build a fresh row, so the checkbox reflects the
     * adapter's data rather than a recycled view.
     */
    private static android.view.View rowOf(ListView list, int row) {
        // The pull-down list may hold header rows before the friends.
        return list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
    }
}
