/*
 * Covers the moments feed, a single moment's page and one's own moments page against a
 * RunningStandIn, and holds helpers that the other screen tests import. signIn clears the session,
 * registers an account, completes its stored profile and logs it in. publish drives the publish
 * screen, hands its result back to the feed and runs the service that sends the post. await pumps
 * the main looper while background requests finish. Tests switch accounts by calling signIn again,
 * so what one user posted is read by the next through standIn.server.store.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.tornerio.service.HttpPostFormService;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The moments feed, a moment's page and one's own moments, with the
 * servers' stand-in: a post published on the feed shows in a friend's feed; the friend likes and
 * comments on it, and its writer deletes it; one's head picture opens one's moments.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /**
     * Registers an account whose profile is complete, as publishing asks, and logs it in, after
     * the last user's session is cleared as logging out clears it.
     */
    public static String signIn(RunningStandIn standIn, String phone, String name) throws Exception {
        // Cleared first so no earlier account's session carries into the new login.
        UserSession.clearSession();
        String id = SignedIn.register(standIn.server, phone, "secret123");
        JSONObject account = standIn.server.store.first("account", "UserCustomerId", id);
        // These fields are set on the account record read from the store before logging in, so the
        // profile counts as complete.
        account.put("niName", name);
        account.put("Company", name + " Co.");
        account.put("Profession", "buyer");
        account.put("City", "Hangzhou");
        account.put("ProductKeyWord1", "valves");
        assertNotNull(SignedIn.logIn(phone, "secret123"));
        return id;
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 300 rounds, about 30 seconds in all. Each round advances the main looper's
        // clock by 100 ms and sleeps 100 ms of real time so background threads can answer. When
        // time runs out it returns without failing, and the caller's assertions report the
        // problem.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // A final idle runs whatever the last answer posted to the main thread, even when the
        // condition was already true on entry.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the service that the app started last, as Android would. */
    public static void runStartedService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        // Robolectric records started services without running them, so this builds the service
        // from the recorded intent. It then calls onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(HttpPostFormService.class, started).create().startCommand(0, 1);
    }

    /** Publishes a moment through the feed's publish button and the publish screen. */
    public static void publish(PersonDongTanActivity feed, String text) throws Exception {
        feed.findViewById(R.id.homepage_more_imageview).performClick();
        // The publish screen is started for a result, so it is read from the for-result queue,
        // which also supplies the intent needed to return that result.
        Intent open = shadowOf(feed).getNextStartedActivityForResult().intent;
        assertEquals(ArticlePublishActivity.class.getName(), open.getComponent().getClassName());
        ArticlePublishActivity page = Robolectric.buildActivity(ArticlePublishActivity.class, open).setup().get();
        ((EditText) page.findViewById(R.id.content)).setText(text);
        page.findViewById(R.id.title_right_tv).performClick();
        // The result is delivered to the feed by hand, using the publish screen's result code and
        // data; only then is the started service run to send the post.
        shadowOf(feed).receiveResult(open, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        runStartedService();
    }

    @Test
    public void aFriendsMomentShowsInTheFeed() throws Exception {
        signIn(standIn, "13900000001", "Li Lei");
        PersonDongTanActivity feed = Robolectric.buildActivity(PersonDongTanActivity.class).setup().get();
        publish(feed, "New valves in stock");
        await(() -> standIn.server.store.table("posts").size() == 1);

        signIn(standIn, "13900000002", "Han Meimei");
        PersonDongTanActivity friends = Robolectric.buildActivity(PersonDongTanActivity.class).setup().get();
        await(() -> friends.events.size() == 1);

        assertEquals("New valves in stock", friends.events.get(0).txtContent);
        assertEquals("Li Lei", friends.events.get(0).NiName);
    }

    @Test
    public void aMomentIsLikedCommentedAndDeletedByItsWriter() throws Exception {
        signIn(standIn, "13900000001", "Li Lei");
        publish(Robolectric.buildActivity(PersonDongTanActivity.class).setup().get(), "Steel prices");
        await(() -> standIn.server.store.table("posts").size() == 1);

        signIn(standIn, "13900000002", "Han Meimei");
        PersonDongTanActivity feed = Robolectric.buildActivity(PersonDongTanActivity.class).setup().get();
        await(() -> feed.events.size() == 1);
        View row = feed.adapter.getView(0, null, feed.listView);
        row.findViewById(R.id.dongtai_content).performClick();
        Intent open = shadowOf(feed).getNextStartedActivity();
        ZhaopianqiangMainActivity moment = Robolectric.buildActivity(ZhaopianqiangMainActivity.class, open).setup().get();
        await(() -> moment.extraMap != null && !moment.extraMap.isEmpty());
        // "赞" is the label shown while the moment has no likes; after one like it reads "1".
        await(() -> "赞".equals(moment.likeCountText.getText().toString()));

        // A moment with no likes yet shows its like button, which likes it and then unlikes it.
        View like = moment.findViewById(R.id.zhaopianqiang_zan_ll);
        assertEquals(View.VISIBLE, like.getVisibility());
        like.performClick();
        // Waits both for the server row and for likeInProgress to clear, so the count is read
        // after the screen has handled the answer.
        await(() -> standIn.server.store.table("postLikes").size() == 1 && !moment.likeInProgress);
        assertEquals("1", moment.likeCountText.getText().toString());
        like.performClick();
        await(() -> standIn.server.store.table("postLikes").isEmpty() && !moment.unlikeInProgress);
        assertEquals(View.VISIBLE, like.getVisibility());
        // Liked a third time so that the writer later sees one like.
        like.performClick();
        await(() -> standIn.server.store.table("postLikes").size() == 1);
        ((EditText) SignedIn.showing(moment.getWindow().getDecorView(), "评论内容")).setText("How much a ton?");
        moment.findViewById(R.id.pinglun_send_bt).performClick();
        // Sending a comment also goes through a started service, which must be run by hand.
        runStartedService();
        await(() -> standIn.server.store.table("postComments").size() == 1);
        assertEquals("How much a ton?", standIn.server.store.table("postComments").get(0).getString("PingLunContent"));

        UserSession.clearSession();
        assertNotNull(SignedIn.logIn("13900000001", "secret123"));
        PersonDongTanActivity mine = Robolectric.buildActivity(PersonDongTanActivity.class).setup().get();
        // The feed shows the phone's cached moments (as they were before the like) until the
        // server's page comes and its loading bar goes.
        await(() -> mine.events.size() == 1 && mine.loading.getVisibility() == View.GONE);
        assertEquals("1", mine.events.get(0).DianZanCount);
        assertEquals("1", mine.events.get(0).PingLunCount);
        // Deleting asks for confirmation: the main looper is idled so the dialog exists before its
        // enter button is clicked.
        mine.adapter.getView(0, null, mine.listView).findViewById(R.id.tv_del_dynamic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        mine.dialog.findViewById(R.id.enter).performClick();
        await(() -> mine.events.isEmpty());
        assertTrue(standIn.server.store.table("posts").isEmpty());
    }

    @Test
    public void aLongMomentIsCollectedWholeFromTheFeed() throws Exception {
        StringBuilder text = new StringBuilder();
        // Each appended piece is 49 characters, so four pieces are needed to pass 150, giving 196
        // characters.
        while (text.length() <= 150) {
            text.append("Seamless steel pipes, DN50 to DN300, from stock. ");
        }
        signIn(standIn, "13900000004", "Li Lei");
        publish(Robolectric.buildActivity(PersonDongTanActivity.class).setup().get(), text.toString());
        await(() -> standIn.server.store.table("posts").size() == 1);
        PersonDongTanActivity feed = Robolectric.buildActivity(PersonDongTanActivity.class).setup().get();
        await(() -> feed.events.size() == 1 && feed.loading.getVisibility() == View.GONE);

        View row = feed.adapter.getView(0, null, feed.listView);
        row.findViewById(R.id.dongtai_content_p).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.collection).performClick();
        await(() -> standIn.server.store.table("favorites").size() == 1);
        // The favorite must hold the whole 196-character text exactly as published.
        assertEquals(text.toString(), standIn.server.store.table("favorites").get(0).getString("InfoContent"));
    }

    @Test
    public void oneUsersMomentsShowOnTheirPage() throws Exception {
        signIn(standIn, "13900000003", "Li Lei");
        PersonDongTanActivity feed = Robolectric.buildActivity(PersonDongTanActivity.class).setup().get();
        publish(feed, "Bearings");
        publish(feed, "Gear boxes");
        await(() -> standIn.server.store.table("posts").size() == 2);

        // Tapping one's own head picture opens the personal moments page.
        feed.findViewById(R.id.other_dongtan_headimg).performClick();
        Intent open = shadowOf(feed).getNextStartedActivity();
        PersonDongTanActivity2 page = Robolectric.buildActivity(PersonDongTanActivity2.class, open).setup().get();
        await(() -> page.eventList.size() == 2);

        // Newest first: the second post published is at index 0.
        assertEquals("Gear boxes", page.eventList.get(0).InfoTitle);
        assertEquals("Bearings", page.eventList.get(1).InfoTitle);
    }
}
