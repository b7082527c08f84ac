package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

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
        UserDetail me = new UserDetail();
        me.UserCustomerId = "10086";
        me.userCustomerName = "me";
        UserDetailDBManager.getManager().insert(me);
        User account = new User();
        account.account = "me";
        UserDBManager.getManager().insert(account);
        UserSession.refresh();
        MessageDBManager.getManager().deleteAll();

        // The main screen binds the chat connection's service, which answers with its binder.
        Application app = RuntimeEnvironment.getApplication();
        CIMConnectorService service = Robolectric.buildService(CIMConnectorService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CIMConnectorService.class),
                service.onBind(new Intent(app, CIMConnectorService.class)));
    }

    private static void receive(String gid, String text, String time) {
        Message message = new Message();
        message.gid = gid;
        message.sender = "li";
        message.receiver = "me";
        message.niname = "Li Lei";
        message.type = "2";
        message.content = text;
        message.createTime = time;
        MessageDBManager.getManager().saveMessage(message);
    }

    @Test
    public void storedMessagesShowAsOneConversationWithItsUnreadCount() {
        receive("1", "hello", "1700000000000");
        receive("2", "are you there", "1700000060000");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        MessageFragment tab = (MessageFragment) main.fragments.get(2);
        assertEquals(1, tab.messageItems.size());
        Map<String, String> row = tab.messageItems.get(0);
        assertEquals("li", row.get("sendername"));
        assertEquals("Li Lei", row.get("name"));
        assertEquals("2", row.get("noreadnum"));
        assertEquals(View.VISIBLE, tab.dotText.getVisibility());
        assertEquals("2", tab.dotText.getText().toString());
    }
}
