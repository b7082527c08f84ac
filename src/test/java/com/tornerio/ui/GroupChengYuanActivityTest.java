/*
 * Tests GroupChengYuanActivity with a JDK HttpServer that records every request URI, decoded, and
 * answers any path with the same two members, UserType "0" listed before UserType "1". openLoaded
 * opens group G1 and polls the main looper until memberAdapter is set. The tests check the first
 * request and the order shown, that a tapped row starts PersonanInformationActivity for that
 * member, and how messages given to onMessageReceived change member 102 in GroupMemberDBManager's
 * stored members.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.GroupMemberDBManager;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.sun.net.httpserver.HttpServer;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;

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
 * A group's member list: the first page is asked for the group and shown with the owner first; a
 * tapped row opens that member's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChengYuanActivityTest {

    private HttpServer server;
    /**
     * The handler runs on the server's thread while the test reads on its own, hence the
     * synchronized list.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Decoded so the assertions can look for plain text such as GroupID=G1.
            requests.add(URLDecoder.decode(exchange.getRequestURI().toString(), "UTF-8"));
            // The UserType "1" member comes second in the answer, so seeing that member first on
            // screen shows the screen reorders the list.
            byte[] body = ("[{\"UserType\":\"0\",\"UserCustomerId\":\"102\",\"UserCustomerName\":\"13800000002\","
                    + "\"niName\":\"李四\"},{\"UserType\":\"1\",\"UserCustomerId\":\"101\","
                    + "\"UserCustomerName\":\"13800000001\",\"niName\":\"张三\"}]").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set after start, once the chosen port is known.
        ApiUrls.setServer("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static GroupChengYuanActivity openLoaded() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChengYuanActivity.class);
        // G1 is also the group queried in the stored-members test.
        intent.putExtra("GroupID", "G1");
        intent.putExtra("GroupName", "煤炭圈");
        GroupChengYuanActivity activity = Robolectric.buildActivity(GroupChengYuanActivity.class, intent).setup().get();

        long end = System.currentTimeMillis() + 30000;
        // memberAdapter stays null until the answer has been handled; the loop stops at 30 seconds
        // and returns the activity either way, leaving the failure to the assertions.
        while (activity.memberAdapter == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return activity;
    }

    @Test
    public void firstPageOfMembersIsShownOwnerFirst() throws Exception {
        GroupChengYuanActivity activity = openLoaded();
        // The first request recorded is the opening list request for page 1.
        String request = requests.get(0);
        // The request is the failure message, so a mismatch shows what was sent.
        assertTrue(request, request.startsWith("/GROUP_MEMBER_LIST_URL?") && request.contains("GroupID=G1")
                && request.contains("Page=1"));
        assertEquals(2, activity.members.size());
        // The member that was second in the answer is now first.
        assertEquals("张三", activity.members.get(0).get("niName"));
        assertEquals(2, activity.memberAdapter.getCount());
    }

    @Test
    public void tappingTheFirstMemberOpensTheirProfile() throws Exception {
        // The signed-in user gets ID 100, and UserSession.refresh makes it current, so the user
        // differs from both listed members.
        UserDetail me = new UserDetail();
        me.UserCustomerId = "100";
        UserDetailDBManager.getManager().insert(me);
        UserSession.refresh();
        GroupChengYuanActivity activity = openLoaded();

        int firstRow = activity.listView.getHeaderViewsCount();
        // The first data row is the UserType "1" member, ID 101, because the list is reordered.
        activity.listView.performItemClick(null, firstRow, activity.listView.getItemIdAtPosition(firstRow));

        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonanInformationActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("101", profile.getStringExtra("UserCustomerId"));
    }

    /**
     * A member's ordinary message to the group, pushed while the list is open, leaves the member
     * in the group's stored members (every push took its sender out of them); the member's leave
     * notice (info type 40) takes it out.
     */
    @Test
    public void aMembersMessageKeepsItInTheStoredMembersAndItsLeaveNoticeTakesItOut() throws Exception {
        GroupChengYuanActivity activity = openLoaded();
        // Loading the list stored member 102 for G1; the check needs a positive result.
        assertTrue(GroupMemberDBManager.getManager().queryMember_yyc("G1", "102") > 0);

        com.galvanix.cim.nio.mutual.Message said = new com.galvanix.cim.nio.mutual.Message();
        // Built as a message from group G1 whose member sender is 102, with an ordinary chat text
        // as content.
        said.setType("3");
        said.setSender("G1");
        said.setReceiver("13800000001");
        said.setUsercustomerid("102");
        said.setContent("{\"infotype\":\"0\",\"content\":\"今天有货吗\",\"infoID\":\"\",\"user\":{\"account\":\"13800000002\"}}");
        // Called directly, as if the push had arrived while the list is open.
        activity.onMessageReceived(said);
        assertTrue(GroupMemberDBManager.getManager().queryMember_yyc("G1", "102") > 0);

        // The same message object is reused with info type 40 and content naming member 102.
        said.setContent("{\"infotype\":\"40\",\"content\":{\"usercustomerid\":\"102\",\"niname\":\"李四\"},\"infoID\":\"\",\"user\":{\"account\":\"13800000002\"}}");
        activity.onMessageReceived(said);
        // After the leave notice the query gives 0 for member 102.
        assertEquals(0, GroupMemberDBManager.getManager().queryMember_yyc("G1", "102"));
    }
}
