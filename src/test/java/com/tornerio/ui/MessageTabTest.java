package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.cim.client.android.CIMConnectorManager;
import com.galvanix.cim.client.android.CIMConnectorService;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.tornerio.utils.RunningStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The message tab against the servers' stand-in: a friend's message waiting on the chat server reaches the
 * main screen's connection and shows as a conversation on the message tab, which opens the chat;
 * the tab's notice and visitor rows show their badges, and its unread count shows on the 消息 tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MessageTabTest {

    private RunningStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new RunningStandIn();
        CirclesTest.freshPhone();
        // The listener list is reached through a static call, so it still holds listeners that
        // activities of an earlier test registered unless it is cleared here.
        CIMConnectorManager.getCIMListeners().clear();
        Application app = RuntimeEnvironment.getApplication();
        // A real connector service is created and its binder is handed to every bindService for
        // that component, so the main screen's bind reaches a working service.
        CIMConnectorService service = Robolectric.buildService(CIMConnectorService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CIMConnectorService.class),
                service.onBind(new Intent(app, CIMConnectorService.class)));
    }

    @After
    public void stop() throws Exception {
        CIMConnectorManager.closeSession();
        Thread.sleep(100);
        standIn.stop();
    }

    @Test
    public void aFriendsMessageShowsAsAConversationThatOpensTheChat() throws Exception {
        // The sender signs in first, as user 801 with phone 13900000801.
        CirclesTest.be("801", "13900000801", "老王");
        Intent toChat = new Intent(RuntimeEnvironment.getApplication(), ChatFriendMessageActivity.class);
        toChat.putExtra("othersId", "13900000802");
        toChat.putExtra("othersName", "小李");
        // The chat is opened to 802 by phone number, so the message goes from 801 to 802.
        ChatFriendMessageActivity chat = Robolectric.buildActivity(ChatFriendMessageActivity.class, toChat).setup().get();
        ((EditText) chat.findViewById(R.id.messageEditText)).setText("样品已寄出");
        chat.findViewById(R.id.sendMessageButton).performClick();
        CirclesTest.await(() -> standIn.server.store.table("messages").size() == 1);
        // A visit by 801 to 802 gives the visitor row something to show.
        JSONObject visit = new JSONObject();
        visit.put("UserCustomerId", "802");
        visit.put("VisitorUserCustomerId", "801");
        standIn.server.store.insert("visits", visit);

        // This drops the chat screen's listener, so only the main screen reacts to what the
        // connection brings next.
        CIMConnectorManager.getCIMListeners().clear();
        CirclesTest.be("802", "13900000802", "小李");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 2 of the main screen's fragments is the message tab, the same index the 消息 tab
        // selects below.
        MessageFragment tab = (MessageFragment) main.fragments.get(2);
        // As the connector service that the main screen binds connects it.
        CIMConnectorManager.getManager(main).connect(standIn.host, standIn.server.socketPort());
        // Both the stored message and the visitor badge arrive after the connection, so the test
        // waits on both together.
        CirclesTest.await(() -> tab.messageItems.size() == 1 && tab.visitorView.getVisibility() == View.VISIBLE);
        assertEquals("13900000801", tab.messageItems.get(0).get("sendername"));
        assertEquals(View.VISIBLE, tab.visitorView.getVisibility());
        assertEquals(View.VISIBLE, tab.noticeView.getVisibility());
        // The unread count shows on the tab that opens this page, 消息.
        assertEquals("1", tab.dotText.getText().toString());
        ((View) tab.dotText.getParent()).performClick();
        // Clicking the dot's parent tab moves the pager to page 2, the message tab.
        assertEquals(2, main.viewPager.getCurrentItem());

        ListView list = (ListView) tab.getView().findViewById(R.id.message_list);
        // The position skips the list's header views, so it lands on the first conversation row
        // rather than a header.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatFriendMessageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("13900000801", opened.getStringExtra("othersId"));
    }
}
