/*
 * Drives the friend-request flow end to end against a RunningStandIn, using SignedIn to register
 * accounts on its server, log in, wait with await and tap views by their text. The accounts take
 * turns on the one simulated phone. The asker sends the request from PersonanInformationActivity;
 * then the session is cleared, the accepter logs in with mainScreen up and connects the CIM
 * socket, and the request arrives in RequestMessageDBManager. NewFriendActivity then lists it to
 * be accepted. Results are checked both in the server's store (its friends and messages tables)
 * and in the local FriendDBManager and MessageDBManager.
 */
package com.galvanix.ichat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.example.ui.R;
import com.galvanix.cim.client.android.CIMConnectorManager;
import com.galvanix.cim.client.android.CIMConnectorService;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.RequestMessageDBManager;
import com.tornerio.bean.SortModel;
import com.tornerio.ui.BusinessFragment;
import com.tornerio.ui.ContactActivity;
import com.tornerio.ui.MainActivity;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;
import com.tornerio.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;


/**
 * A friend request that reached the other account over the chat socket is listed on its
 * new-friends screen; accepting it makes the two friends: the accepter's contacts ask for the new
 * friend when its main screen comes back, and the chat server tells the asker, whose open contacts
 * list the accepter as soon as the chat's message of it comes.
 */
@RunWith(RobolectricTestRunner.class)
public class NewFriendActivityTest {

    /**
     * Made new in setUp and stopped in tearDown.
     */
    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        // Listeners left by earlier screens are dropped and any signed-in session is ended, so
        // each test starts signed out.
        CIMConnectorManager.getCIMListeners().clear();
        SignedIn.out();
    }

    @After
    public void tearDown() {
        // The chat socket is closed before the server stops.
        CIMConnectorManager.closeSession();
        standIn.stop();
    }

    @Test
    public void theOtherAccountAcceptsAndEachHasTheOther() throws Exception {
        // register returns the new account's customer id, used in the server-side checks; the
        // phone numbers are the log-in names.
        String asker = SignedIn.register(standIn.server, "13900000041", "secret123");
        String accepter = SignedIn.register(standIn.server, "13900000042", "secret123");
        // the asker asks from the other's profile
        SignedIn.logIn("13900000041", "secret123");
        Intent profile = new Intent(RuntimeEnvironment.getApplication(), PersonanInformationActivity.class)
                .putExtra("UserCustomerId", accepter);
        // The profile is opened with the accepter's customer id; the add button is clicked only
        // once it has become visible.
        PersonanInformationActivity page = Robolectric.buildActivity(PersonanInformationActivity.class, profile).setup().get();
        SignedIn.await(() -> page.addFriendLayout.getVisibility() == View.VISIBLE);
        page.addFriendLayout.performClick();
        // A type "100" row in the server's messages shows the request was sent.
        SignedIn.await(() -> standIn.server.store.first("messages", "type", "100") != null);

        // the other account logs in on its phone (the asker's left, as logging out does), its main
        // screen up, and its chat connection takes the request
        UserSession.clearSession();
        SignedIn.logIn("13900000042", "secret123");
        // The main screen comes up with the service bound before connecting; a new-request count
        // above zero means the request arrived over the socket.
        ActivityController<MainActivity> main = mainScreen();
        CIMConnectorManager.getManager(RuntimeEnvironment.getApplication()).connect(standIn.host, standIn.server.socketPort());
        SignedIn.await(() -> RequestMessageDBManager.getManager().queryNewCount() > 0);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewFriendActivity.class).putExtra("type", "notificationIntent");
        NewFriendActivity screen = Robolectric.buildActivity(NewFriendActivity.class, open).setup().get();
        ListView list = screen.findViewById(R.id.list_view_group);
        SignedIn.await(() -> list.getAdapter().getCount() > 0);
        // Exactly one request is listed.
        assertEquals(1, list.getAdapter().getCount());
        // getView with a null convertView builds row 0 afresh; clicking its request_agree button
        // is the accept.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.request_agree).performClick();
        // The request row, queried by the asker's log-in name, reaching status "3" marks the
        // accept as done locally.
        SignedIn.await(() -> "3".equals(RequestMessageDBManager.getManager().queryMessage("13900000041").get(0).status));
        // back on the main screen, the contacts take the new friend
        main.pause().resume();
        SignedIn.await(() -> FriendDBManager.getManager().queryFriend("13900000041") != null);

        // each account's friend list holds the other
        assertFalse(standIn.server.store.find("friends", f -> asker.equals(f.getString("UserCustomerId"))
                && accepter.equals(f.getString("FriendUserCustomerId"))).isEmpty());
        assertFalse(standIn.server.store.find("friends", f -> accepter.equals(f.getString("UserCustomerId"))
                && asker.equals(f.getString("FriendUserCustomerId"))).isEmpty());
        assertNotNull(FriendDBManager.getManager().queryFriend("13900000041"));
        // the chat server tells the one who asked, not the accepter, that the request was accepted
        assertTrue(MessageDBManager.getManager().queryMessage("system").isEmpty());
        // the page's 通讯录 opens the phone's contacts
        assertTrue(SignedIn.tap(screen.getWindow().getDecorView(), "通讯录"));
        Intent toContacts = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), toContacts.getComponent().getClassName());
        // and its 返回 closes them
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, toContacts).setup().get();
        assertTrue(SignedIn.tap(contacts.getWindow().getDecorView(), "返回"));
        // The back text finishes ContactActivity.
        assertTrue(contacts.isFinishing());
    }

    @Test
    public void theAskersContactsListTheAccepterAsSoonAsAccepted() throws Exception {
        // The asker is signed in with the main screen and socket up; the accepter's agreement is
        // sent straight to the server over HTTP, with no second screen.
        String asker = SignedIn.register(standIn.server, "13900000043", "secret123");
        String accepter = SignedIn.register(standIn.server, "13900000044", "secret123");
        SignedIn.logIn("13900000043", "secret123");
        MainActivity main = mainScreen().get();
        CIMConnectorManager.getManager(RuntimeEnvironment.getApplication()).connect(standIn.host, standIn.server.socketPort());
        // The server holding a connection for the asker means the acceptance can be pushed to this
        // phone.
        SignedIn.await(() -> !standIn.server.connectionsOf("13900000043").isEmpty());
        ListView contacts = null;
        // The contacts list is taken from the BusinessFragment among the main screen's fragments;
        // if there is none, contacts stays null and the next lines throw.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BusinessFragment) {
                contacts = f.getView().findViewById(R.id.business_contacts_list);
            }
        }
        ListView list = contacts;
        // Before the accept the list holds only its header rows.
        assertEquals(list.getHeaderViewsCount(), list.getAdapter().getCount());

        // the other phone agrees, with the request its new-friends row sends (NewFriendListViewAdapter)
        try (InputStream in = new URL(ApiUrls.addFriendUrl + "UserCustomerId=" + accepter + "&UserCustomerId1=" + accepter
                + "&UserCustomerId2=" + asker).openStream()) {
            in.read();
        }
        // A row past the headers has to appear with no resume, from the chat message about the
        // accept.
        SignedIn.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount());

        assertEquals(list.getHeaderViewsCount() + 1, list.getAdapter().getCount());
        // The first item after the headers is a SortModel for the accepter, matched by log-in name
        // and customer id.
        SortModel listed = (SortModel) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("13900000044", listed.getUserCustomerName());
        assertEquals(accepter, listed.getUserCustomerId());
        // no picture, which the row's chat would keep for its conversation, whose row loads it
        assertNull(listed.getHeadImg());
    }

    /**
     * Two requests accepted one after the other on the same screen: each asker gets the reply and
     * then the chat message that opens the conversation.
     */
    @Test
    public void eachOfTwoAcceptedAskersGetsTheOpeningMessage() throws Exception {
        String accepter = SignedIn.register(standIn.server, "13900000047", "secret123");
        String[] askers = {"13900000045", "13900000046"};
        // Each asker registers, logs in alone and asks from the accepter's profile; a message from
        // that asker in the server's store shows the request went out.
        for (String asker : askers) {
            SignedIn.register(standIn.server, asker, "secret123");
            UserSession.clearSession();
            SignedIn.logIn(asker, "secret123");
            Intent profile = new Intent(RuntimeEnvironment.getApplication(), PersonanInformationActivity.class)
                    .putExtra("UserCustomerId", accepter);
            PersonanInformationActivity page = Robolectric.buildActivity(PersonanInformationActivity.class, profile).setup().get();
            SignedIn.await(() -> page.addFriendLayout.getVisibility() == View.VISIBLE);
            page.addFriendLayout.performClick();
            SignedIn.await(() -> standIn.server.store.first("messages", "sender", asker) != null);
        }
        UserSession.clearSession();
        SignedIn.logIn("13900000047", "secret123");
        mainScreen();
        CIMConnectorManager.getManager(RuntimeEnvironment.getApplication()).connect(standIn.host, standIn.server.socketPort());
        // Both requests arrive once the accepter connects.
        SignedIn.await(() -> RequestMessageDBManager.getManager().queryNewCount() == 2);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewFriendActivity.class).putExtra("type", "notificationIntent");
        NewFriendActivity screen = Robolectric.buildActivity(NewFriendActivity.class, open).setup().get();
        ListView list = screen.findViewById(R.id.list_view_group);
        SignedIn.await(() -> list.getAdapter().getCount() == 2);
        // Collects server messages of type "0" whose content begins with the acceptance's opening
        // text; it should grow by one per accept.
        java.util.function.Supplier<java.util.List<com.alibaba.fastjson.JSONObject>> opening = () -> standIn.server.store.find("messages",
                m -> "0".equals(m.getString("type")) && m.getString("content").startsWith("我通过了你的好友验证请求"));
        for (int i = 0; i < 2; i++) {
            list.getAdapter().getView(i, null, list).findViewById(R.id.request_agree).performClick();
            // A fresh copy of i + 1 for the lambda, which cannot capture the changing loop
            // variable.
            int sent = i + 1;
            SignedIn.await(() -> opening.get().size() == sent);
            // the phone has the server's answer to that message before the next accept, as a
            // finger is slower than the answer
            for (int k = 0; k < 50; k++) {
                // Fifty rounds of 10 ms sleep and a looper idle, about half a second.
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertEquals(2, opening.get().size());
        // The two opening messages go to two different askers, not twice to the same one.
        assertTrue(java.util.Arrays.asList(askers).contains(opening.get().get(1).getString("receiver")));
        assertFalse(opening.get().get(0).getString("receiver").equals(opening.get().get(1).getString("receiver")));
    }

    /** The main screen, with the chat's service bound as the system binds it. */
    private static ActivityController<MainActivity> mainScreen() {
        // Creates CIMConnectorService and registers the binder from its onBind for that component,
        // so MainActivity's bindService gets it under Robolectric; the controller comes back
        // already through setup, so callers can pause and resume it.
        Application app = RuntimeEnvironment.getApplication();
        CIMConnectorService service = Robolectric.buildService(CIMConnectorService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CIMConnectorService.class),
                service.onBind(new Intent(app, CIMConnectorService.class)));
        return Robolectric.buildActivity(MainActivity.class).setup();
    }
}
