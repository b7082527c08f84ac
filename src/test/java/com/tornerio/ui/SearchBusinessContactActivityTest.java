/*
 * Drives the contact-search screen under Robolectric against the server that RunningStandIn
 * starts, and checks that a friend request made from a search result is stored and sent as a chat
 * message. Each test registers accounts on that server and logs one in. It opens
 * SearchBusinessContactActivity and taps its search box to get the Intent for
 * SearchContactActivity. It builds that screen from the Intent, types a query, taps search, and
 * hands the search screen's result back with receiveResult. The second test also runs a
 * LocalServer whose reply for /searchCompanyUrl is set in the test itself.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.tornerio.utils.LocalServer;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


/**
 * A signed-in user finds another by phone on the add-friend screen and asks them to be
 * friends; the request is kept and the chat's friend request goes to the other account.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchBusinessContactActivityTest {

    /**
     * A new one is made before each test and stopped after it, so the store each test reads is
     * reached through this field.
     */
    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        // Called before every test, ahead of the register and logIn calls each test makes.
        SignedIn.out();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void aUserFoundByPhoneIsAskedToBeAFriend() throws Exception {
        // other is the account to be found by its phone, and me is the account that logs in and
        // sends the request; the ids register returns are compared with the stored records below.
        String other = SignedIn.register(standIn.server, "13900000031", "secret123");
        String me = SignedIn.register(standIn.server, "13900000032", "secret123");
        SignedIn.logIn("13900000032", "secret123");

        // setup() takes the activity through create, start and resume, so its views exist before
        // they are searched by their text.
        SearchBusinessContactActivity screen = Robolectric.buildActivity(SearchBusinessContactActivity.class).setup().get();
        // no 加载中… before a search; the search box and its 搜索 are reached by their words
        assertNull(SignedIn.showing(screen.getWindow().getDecorView(), "加载中…"));
        // Tapping the search box does not search in place; it starts another activity, whose
        // Intent getNextStartedActivity takes so the search screen can be built from it.
        assertTrue(SignedIn.tap(screen.getWindow().getDecorView(), "请输入要搜索的内容"));
        Intent toSearch = shadowOf(screen).getNextStartedActivity();
        SearchContactActivity search = Robolectric.buildActivity(SearchContactActivity.class, toSearch).setup().get();
        ((EditText) SignedIn.showing(search.getWindow().getDecorView(), "请输入要搜索的内容")).setText("13900000031");
        assertTrue(SignedIn.tap(search.getWindow().getDecorView(), "搜索"));
        // Robolectric does not hand a finished activity's result back by itself, so the search
        // screen's result code and Intent are passed to the first screen here.
        shadowOf(screen).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The list fills only after the query is answered, so the checks wait until
        // businessContacts is no longer empty.
        SignedIn.await(() -> !screen.businessContacts.isEmpty());

        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // Exactly one contact matches the phone 13900000031, and it is the account registered
        // first.
        assertEquals(1, screen.businessContacts.size());
        assertEquals(other, screen.businessContacts.get(0).getUserCustomerId());

        // performItemClick needs a row view, so getView builds the one at position 2, the position
        // this click goes to.
        screen.listView.performItemClick(screen.listView.getAdapter().getView(2, null, screen.listView), 2, 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The row click opens a confirmation dialog; only its positive button sends the request.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A message of type "100" is the chat's friend request; waiting for it also covers the
        // stored friend request read next.
        SignedIn.await(() -> standIn.server.store.first("messages", "type", "100") != null);

        // The kept request is found by the sender's customer id and must point at the found
        // account.
        JSONObject kept = standIn.server.store.first("friendRequests", "UserCustomerId", me);
        assertEquals(other, kept.getString("TargetUserCustomerId"));
        JSONObject request = standIn.server.store.first("messages", "type", "100");
        assertNotNull(request);
        // The chat message is addressed by the found account's phone, while its JSON content names
        // the sender by customer id.
        assertEquals("13900000031", request.getString("receiver"));
        assertEquals(me, JSON.parseObject(request.getString("content")).getString("sendUserCustomId"));
    }

    /**
     * In the join-company flow the add button of a found company's second row asks that row's
     * account, though no contact row was tapped before.
     */
    @Test
    public void theAddButtonOfAFoundCompanyAsksThatRowsAccount() throws Exception {
        // Of the two phones in the company search reply, only 13900000033 is registered, and its
        // id goes into the second row.
        String other = SignedIn.register(standIn.server, "13900000033", "secret123");
        SignedIn.register(standIn.server, "13900000034", "secret123");
        SignedIn.logIn("13900000034", "secret123");
        // A second server, apart from the one RunningStandIn runs, answers the company search; the
        // finally block stops it even when an assertion fails.
        LocalServer trade = new LocalServer();
        try {
            // The first row carries customer id 9999, which no registered account has, and the
            // second carries other's id. A request sent for the wrong row would therefore name
            // 9999 instead of other.
            trade.replies.put("/searchCompanyUrl", "{\"code\":\"200\",\"message\":\"\",\"data\":[{\"AccountID\":\"1\","
                    + "\"LoginName\":\"13900000035\",\"UserCustomerId\":\"9999\"},{\"AccountID\":\"2\","
                    + "\"LoginName\":\"13900000033\",\"UserCustomerId\":\"" + other + "\"}]}");
            Intent join = new Intent(RuntimeEnvironment.getApplication(), SearchBusinessContactActivity.class);
            // Setting this extra to "yes" puts the screen in the join-company flow that the test's
            // description names.
            join.putExtra("isFromJionCompany", "yes");
            SearchBusinessContactActivity screen = Robolectric.buildActivity(SearchBusinessContactActivity.class, join).setup().get();
            assertTrue(SignedIn.tap(screen.getWindow().getDecorView(), "请输入要搜索的内容"));
            Intent toSearch = shadowOf(screen).getNextStartedActivity();
            SearchContactActivity search = Robolectric.buildActivity(SearchContactActivity.class, toSearch).setup().get();
            ((EditText) SignedIn.showing(search.getWindow().getDecorView(), "请输入要搜索的内容")).setText("六〇一五金");
            assertTrue(SignedIn.tap(search.getWindow().getDecorView(), "搜索"));
            shadowOf(screen).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
            // In this flow the results reach the screen through contactAdapter, so the wait is on
            // the adapter being set rather than on businessContacts.
            SignedIn.await(() -> screen.contactAdapter != null);

            // getView(1, …) builds the second row, the one with the registered account, and its
            // add button is clicked directly, with no row tapped before.
            screen.contactAdapter.getView(1, null, screen.listView).findViewById(R.id.addCompanyBtn).performClick();
            SignedIn.await(() -> standIn.server.store.first("messages", "type", "100") != null);

            JSONObject request = standIn.server.store.first("messages", "type", "100");
            assertNotNull(request);
            // The receiver must be other, taken from the second row, not 9999 from the first.
            assertEquals(other, JSON.parseObject(request.getString("content")).getString("receiverUserCustomId"));
        } finally {
            trade.stop();
        }
    }
}
