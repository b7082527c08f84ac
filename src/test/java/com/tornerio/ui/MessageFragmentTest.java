/*
 * Checks what the main screen's message tab builds from conversations saved straight into the
 * local message database, with no chat server. setUp stores the current user in both user tables
 * and reloads the session. It empties the messages and registers the chat service's binder for the
 * main screen. Each test saves messages with receive, builds MainActivity and runs the main
 * looper. It then reads the tab's rows, their unread counts and the tab's dot, using shown to
 * render a row's text.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.cim.client.android.CIMConnectorService;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.tornerio.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

/**
 * The message tab of the main screen: the conversations the local database holds for the user,
 * one row for each, with its unread count, and the unread total on the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @Before
    public void setUp() {
        // The same user goes into both user tables and the session is reloaded, so messages
        // addressed to "me" count as the user's.
        UserDetail me = new UserDetail();
        me.UserCustomerId = "10086";
        me.userCustomerName = "me";
        UserDetailDBManager.getManager().insert(me);
        User account = new User();
        account.account = "me";
        UserDBManager.getManager().insert(account);
        UserSession.refresh();
        // Messages from an earlier test are deleted so each test sees only its own conversations.
        MessageDBManager.getManager().deleteAll();

        // The main screen binds the chat connection's service, which answers with its binder.
        Application app = RuntimeEnvironment.getApplication();
        CIMConnectorService service = Robolectric.buildService(CIMConnectorService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CIMConnectorService.class),
                service.onBind(new Intent(app, CIMConnectorService.class)));
    }

    /**
     * Short form used for a text of type 2 from the sender "li".
     */
    private static void receive(String gid, String text, String time) {
        receive(gid, "li", "2", text, time);
    }

    /**
     * Saves a message addressed to "me" straight into the local database, where the tab reads it
     * when the main screen is built.
     */
    private static void receive(String gid, String sender, String type, String content, String time) {
        Message message = new Message();
        message.gid = gid;
        message.sender = sender;
        message.receiver = "me";
        message.niname = "Li Lei";
        message.type = type;
        message.content = content;
        message.createTime = time;
        MessageDBManager.getManager().saveMessage(message);
    }

    /** The text that a conversation's row shows. */
    private static String shown(MessageFragment tab, int row) {
        ListView list = (ListView) tab.getView().findViewById(R.id.message_list);
        // Row positions are shifted by the list's header count; the adapter renders a fresh view
        // for the row.
        View view = list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list);
        return ((TextView) view.findViewById(R.id.textview_message_content)).getText().toString().trim();
    }

    @Test
    public void storedMessagesShowAsOneConversationWithItsUnreadCount() {
        // Two texts from one sender, with different gids, still make a single conversation, and
        // both count as unread.
        receive("1", "hello", "1700000000000");
        receive("2", "are you there", "1700000060000");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running the main looper lets the tab finish loading before it is read.
        ShadowLooper.idleMainLooper();

        MessageFragment tab = (MessageFragment) main.fragments.get(2);
        assertEquals(1, tab.messageItems.size());
        Map<String, String> row = tab.messageItems.get(0);
        assertEquals("li", row.get("sendername"));
        assertEquals("Li Lei", row.get("name"));
        assertEquals("2", row.get("noreadnum"));
        assertEquals("are you there", shown(tab, 0));
        // The tab's dot shows the unread total, here the two texts.
        assertEquals(View.VISIBLE, tab.dotText.getVisibility());
        assertEquals("2", tab.dotText.getText().toString());
    }

    /** A text that names a link's tag without closing it shows in its conversation's row as sent. */
    @Test
    public void aTextWithAnOpenLinkTagShowsInItsRow() {
        // The text holds an unclosed anchor tag, and the row must show it exactly as received.
        receive("1", "链接写成 <a href=", "1700000000000");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("链接写成 <a href=", shown((MessageFragment) main.fragments.get(2), 0));
    }

    /**
     * A circle's row shows its newest message, a text after the welcome of a new
     * member, whole (its sender's name, then the text with its own colon).
     */
    @Test
    public void aCirclesRowShowsItsNewestTextWhole() {
        // JSON tail naming the author, shared by both circle messages.
        String user = ",\"user\":{\"name\":\"老王\",\"account\":\"wang\"}}";
        // Both messages have type 3 and sender g1; the older has infotype 30, the newer infotype 0
        // with a text, and only the newer must show.
        receive("1", "g1", "3", "{\"infotype\":\"30\",\"content\":{\"usercustomerid\":\"10086\",\"groupName\":\"晋钢商圈\"}" + user,
                "1700000000000");
        receive("2", "g1", "3", "{\"infotype\":\"0\",\"content\":\"规格:HRB400 有货\"" + user, "1700000060000");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        // The author's name, a colon, and then the content with its own colon unchanged.
        assertEquals("老王:规格:HRB400 有货", shown((MessageFragment) main.fragments.get(2), 0));
    }
}
