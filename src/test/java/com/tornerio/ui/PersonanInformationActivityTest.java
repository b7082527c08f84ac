/*
 * Drives PersonanInformationActivity, the profile page for another user, against the server held
 * by RunningStandIn. Each test registers accounts through SignedIn, signs one of them in, opens
 * the page with a UserCustomerId extra and then polls with waitFor until the page's asynchronous
 * load shows. The assertions read both the views and the rows the server kept in
 * standIn.server.store. sentOnMessageTab is static so other tests can reuse the
 * chat-to-message-tab path.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.cim.client.android.CIMConnectorService;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

/**
 * A signed-in user opens another user's profile, which loads from the stand-in, and asks
 * them to be friends from it.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonanInformationActivityTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, and SignedIn.out clears any session a previous test left behind
        // before each test signs in its own account.
        standIn = new RunningStandIn();
        SignedIn.out();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /**
     * Polls up to 3000 times at 10 ms, so it waits at most about 30 s, idling the main looper each
     * round so that posted UI work runs. It returns quietly on timeout, and the assertion that
     * follows then reports the failure.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anotherUsersProfileLoadsAndTheAddFriendRequestGoesOut() throws Exception {
        // The id returned for the first account is the one the page is opened for and the one the
        // friend request must carry. The second account is the signed-in user who sends the
        // request.
        String other = SignedIn.register(standIn.server, "13900000021", "secret123");
        SignedIn.register(standIn.server, "13900000022", "secret123");
        SignedIn.logIn("13900000022", "secret123");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), PersonanInformationActivity.class)
                .putExtra("UserCustomerId", other).putExtra("othersName", "13900000021");
        PersonanInformationActivity page = Robolectric.buildActivity(PersonanInformationActivity.class, open).setup().get();
        TextView title = page.findViewById(R.id.title_mid_tv);
        // The title is empty until the profile answer arrives, so a non-empty title marks the end
        // of the load.
        waitFor(() -> title.getText().length() > 0);

        assertEquals("13900000021的主页", title.getText().toString());
        assertEquals("13900000021", ((TextView) page.findViewById(R.id.tv_mobile_phone)).getText().toString());
        // The two accounts are not friends, so the add-friend action shows and send-message stays
        // hidden.
        assertEquals(View.VISIBLE, page.addFriendLayout.getVisibility());

        assertEquals(View.GONE, page.sendMessageLayout.getVisibility());

        page.addFriendLayout.performClick();
        // After the tap, the waiting state replaces the add-friend action, and its visibility
        // marks that the request has been sent.
        waitFor(() -> page.sendWaitLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.addFriendLayout.getVisibility());
        // The request is kept as a message of type "100"; it is addressed by phone number in
        // receiver, while the user id travels inside its JSON content.
        JSONObject request = standIn.server.store.first("messages", "type", "100");
        assertEquals("13900000021", request.getString("receiver"));
        assertEquals(other, JSON.parseObject(request.getString("content")).getString("receiverUserCustomId"));
    }

    @Test
    public void aFriendsRemarkIsSetFromTheirProfile() throws Exception {
        String friend = SignedIn.register(standIn.server, "13900000025", "secret123");
        String me = SignedIn.register(standIn.server, "13900000026", "secret123");
        // Calls the server's addFriendUrl endpoint directly to make the two accounts friends
        // before the page opens. Reading one byte makes sure the request is sent and answered.
        try (InputStream in = new URL(ApiUrls.SERVER + "/addFriendUrl?UserCustomerId1=" + me
                + "&UserCustomerId2=" + friend).openStream()) {
            in.read();
        }
        SignedIn.logIn("13900000026", "secret123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PersonanInformationActivity.class)
                .putExtra("UserCustomerId", friend).putExtra("othersName", "13900000025");
        PersonanInformationActivity page = Robolectric.buildActivity(PersonanInformationActivity.class, open).setup().get();
        View remark = page.findViewById(R.id.item_edit_niname_layout);
        // The remark row only becomes visible once the profile has loaded as a friend's, so the
        // click below is made only after that.
        waitFor(() -> remark.getVisibility() == View.VISIBLE);

        remark.performClick();
        Intent toEdit = shadowOf(page).getNextStartedActivityForResult().intent;
        ChangeInfoActivity edit = Robolectric.buildActivity(ChangeInfoActivity.class, toEdit).setup().get();
        ((EditText) edit.findViewById(R.id.et_content)).setText("老王钢材");
        edit.findViewById(R.id.enterbt).performClick();
        // Hands ChangeInfoActivity's result back to the profile page by hand, because Robolectric
        // does not route results between the separately built activities.
        shadowOf(page).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        JSONObject kept = standIn.server.store.first("friends", "FriendUserCustomerId", friend);
        // kept is the row read from the store, so the wait sees the save only as that same object
        // changes.
        waitFor(() -> "老王钢材".equals(kept.getString("BackName")));

        assertEquals("老王钢材", kept.getString("BackName"));
        assertEquals(me, kept.getString("UserCustomerId"));
        assertEquals("老王钢材", ((TextView) page.findViewById(R.id.tv_biname)).getText().toString());

        // the friend's 商友 lists me, and my row, tapped by my name, opens my own page
        assertTrue(SignedIn.tap(page.getWindow().getDecorView(), "商友"));
        PersonCommonfriendsActivity friends = Robolectric.buildActivity(PersonCommonfriendsActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        waitFor(() -> SignedIn.showing(friends.getWindow().getDecorView(), "13900000026") != null);
        // Tapping the signed-in user's own row in the friend's 商友 list is expected to start
        // PersonDongTanActivity2.
        assertTrue(SignedIn.tap(friends.getWindow().getDecorView(), "13900000026"));
        assertEquals(PersonDongTanActivity2.class.getName(), shadowOf(friends).getNextStartedActivity().getComponent().getClassName());

        // 发消息 opens the chat; the text sent there leaves a row on the 消息 tab that shows (the friend has no picture)
        assertTrue(SignedIn.tap(page.getWindow().getDecorView(), "发消息"));
        // The expected text puts a prefix before the sent words, which is how the message tab
        // renders a message of the signed-in user.
        assertEquals("我说:有螺纹钢吗", sentOnMessageTab(shadowOf(page).getNextStartedActivity(), "有螺纹钢吗", standIn));
    }

    /** Sends text from the chat that chat opens; answers the text of its row on a new main screen's 消息 tab. */
    static String sentOnMessageTab(Intent chat, String text, RunningStandIn standIn) throws Exception {
        ChatFriendMessageActivity talk = Robolectric.buildActivity(ChatFriendMessageActivity.class, chat).setup().get();
        ((EditText) talk.findViewById(R.id.messageEditText)).setText(text);
        talk.findViewById(R.id.sendMessageButton).performClick();
        // Waits until exactly one message row exists in the store, so it assumes no message was
        // stored earlier in the test.
        waitFor(() -> standIn.server.store.table("messages").size() == 1);
        CIMConnectorService service = Robolectric.buildService(CIMConnectorService.class).create().get();
        // Binds CIMConnectorService to the instance built here, so MainActivity's bindService gets
        // this service's binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(
                RuntimeEnvironment.getApplication(), CIMConnectorService.class), service.onBind(new Intent()));
        // fragments.get(2) is taken to be the message tab. The first row after the list's headers
        // is built straight from the adapter, so no layout pass is needed.
        ListView rows = (ListView) Robolectric.buildActivity(MainActivity.class).setup().get()
                .fragments.get(2).getView().findViewById(R.id.message_list);
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        return ((TextView) row.findViewById(R.id.textview_message_content)).getText().toString().trim();
    }

    @Test
    public void aUsersLatestMomentShowsOnTheirProfile() throws Exception {
        String other = SignedIn.register(standIn.server, "13900000027", "secret123");
        // Two moments are posted in order through ATTACHMENT_POST, and the profile is expected to
        // show only the second, later one.
        for (String text : new String[] {"上周到货的角磨机", "新到一批冲击电钻"}) {
            try (InputStream in = new URL(ApiUrls.SERVER + "/ATTACHMENT_POST?UserCustomerId=" + other
                    + "&TxtContent=" + URLEncoder.encode(text, "UTF-8")).openStream()) {
                in.read();
            }
        }
        SignedIn.register(standIn.server, "13900000028", "secret123");
        SignedIn.logIn("13900000028", "secret123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PersonanInformationActivity.class)
                .putExtra("UserCustomerId", other).putExtra("othersName", "13900000027");
        PersonanInformationActivity page = Robolectric.buildActivity(PersonanInformationActivity.class, open).setup().get();
        View moments = page.findViewById(R.id.person_dontan_layout);
        waitFor(() -> moments.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, moments.getVisibility());
        assertEquals("新到一批冲击电钻", ((TextView) page.findViewById(R.id.dongtai_content_p)).getText().toString().trim());
    }

    @Test
    public void aProfileThatDoesNotLoadOffersNoButtons() throws Exception {
        SignedIn.register(standIn.server, "13900000024", "secret123");
        SignedIn.logIn("13900000024", "secret123");
        // An id that no account was registered with, so the profile load fails and the page shows
        // its error toast.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PersonanInformationActivity.class)
                .putExtra("UserCustomerId", "999999");
        PersonanInformationActivity page = Robolectric.buildActivity(PersonanInformationActivity.class, open).setup().get();
        // The toast is the only sign that the failed load has finished, so the waiting is done on
        // it and not on a view.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("该用户不存在", ShadowToast.getTextOfLatestToast());
        // "send message" read the missing profile and threw when it showed before the profile
        assertEquals(View.GONE, page.sendMessageLayout.getVisibility());
        assertEquals(View.GONE, page.addFriendLayout.getVisibility());
        assertEquals(View.GONE, page.sendWaitLayout.getVisibility());
    }
}
