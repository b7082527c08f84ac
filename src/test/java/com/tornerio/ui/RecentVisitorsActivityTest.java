package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


/**
 * A second account opens the first's profile, and the first sees the visit among its
 * recent visitors, whose card's 发消息 opens a chat that shows on the 消息 tab.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentVisitorsActivityTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        SignedIn.out();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    @Config(qualifiers = "w400dp-h2000dp") // the chat's list has room for the text sent
    public void theFirstSeesTheSecondsVisit() throws Exception {
        String[] ids = visitOf("13900000071", "13900000072");
        String second = ids[1];
        RecentVisitorsActivity visitors = Robolectric.buildActivity(RecentVisitorsActivity.class).setup().get();
        SignedIn.await(() -> !visitors.visitorList.isEmpty());

        assertEquals("1", visitors.visitorsCountText.getText().toString());
        // the count says what it counts
        assertNotNull(SignedIn.showing((View) visitors.visitorsCountText.getParent(), "最近来访人数"));
        assertEquals(1, visitors.visitorList.size());
        assertEquals(second, visitors.visitorList.get(0).get("UserCustomerId"));
        assertEquals("13900000072", visitors.visitorList.get(0).get("UserCustomerName"));
        // no 暂无内容 over the visitor shown
        assertEquals(null, SignedIn.showing(visitors.getWindow().getDecorView(), "暂无内容"));

        // the visitor's row opens its card, whose 发消息 opens the chat; the text sent there leaves a row on the 消息 tab that shows (the visitor has no picture)
        visitors.listView.performItemClick(null, visitors.listView.getHeaderViewsCount(), 0);
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        SignedIn.await(() -> SignedIn.showing(card, "13900000072") != null);
        assertTrue(SignedIn.tap(card, "发消息"));
        assertEquals("我说:您好，看到您来访了", PersonanInformationActivityTest.sentOnMessageTab(
                shadowOf(visitors).getNextStartedActivity(), "您好，看到您来访了", standIn));
    }

    /**
     * A visitor with no picture, whose card the server sends without a head image: the card of
     * one not yet a friend (UserInfoDialog), then a friend's (UserCardDialog), is filled.
     */
    @Test
    public void aVisitorsCardWithNoHeadImageIsFilled() throws Exception {
        standIn.server.on("userInfoUrl", r -> {
            JSONObject card = new JSONObject();
            card.put("UserCustomerId", r.param("UserCustomerId"));
            card.put("UserCustomerName", "13900000074");
            card.put("niName", "");
            card.put("MobilePhone", "13900000074");
            card.put("BgImgUrl", "");
            JSONArray list = new JSONArray();
            list.add(card);
            return list;
        });
        String[] ids = visitOf("13900000073", "13900000074");

        for (String isFriend : new String[] {"0", "1"}) {
            tapTheVisitor(ids, isFriend);
            View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            SignedIn.await(() -> SignedIn.showing(card, "13900000074") != null);
            assertNotNull(SignedIn.showing(card, "13900000074"));
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    /**
     * A visitor whose card the server sends as an empty list: the card of one not yet a friend
     * (UserInfoDialog), then a friend's (UserCardDialog), shows for 3 s and closes with 系统繁忙,
     * and the screen's thread is never held meanwhile.
     */
    @Test
    public void aCardThatComesEmptyClosesWithoutHoldingTheScreen() throws Exception {
        String[] ids = visitOf("13900000075", "13900000076");
        standIn.server.on("userInfoUrl", r -> new JSONArray());

        for (String isFriend : new String[] {"0", "1"}) {
            ShadowToast.reset();
            tapTheVisitor(ids, isFriend);
            Dialog card = ShadowDialog.getLatestDialog();
            long started = SystemClock.uptimeMillis();
            long held = 0;
            for (int i = 0; i < 3000 && card.isShowing(); i++) {
                Thread.sleep(10);
                long t = System.nanoTime();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                held = Math.max(held, (System.nanoTime() - t) / 1000000);
            }
            assertFalse(card.isShowing());
            assertTrue("the screen's thread was held " + held + " ms", held < 2000);
            assertTrue(SystemClock.uptimeMillis() - started >= 3000);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("系统繁忙"));
        }
    }

    /**
     * Registers both phones, has the second open the first's profile, and signs the first in;
     * returns their ids, first and second.
     */
    private String[] visitOf(String firstPhone, String secondPhone) throws Exception {
        String first = SignedIn.register(standIn.server, firstPhone, "secret123");
        String second = SignedIn.register(standIn.server, secondPhone, "secret123");
        SignedIn.logIn(secondPhone, "secret123");
        Intent profile = new Intent(RuntimeEnvironment.getApplication(), PersonanInformationActivity.class)
                .putExtra("UserCustomerId", first);
        PersonanInformationActivity page = Robolectric.buildActivity(PersonanInformationActivity.class, profile).setup().get();
        SignedIn.await(() -> page.addFriendLayout.getVisibility() == View.VISIBLE);
        UserSession.clearSession();
        SignedIn.logIn(firstPhone, "secret123");
        return new String[] {first, second};
    }

    /** Makes the two friends when isFriend is "1", opens the recent visitors and taps the visitor's row. */
    private void tapTheVisitor(String[] ids, String isFriend) throws Exception {
        if (isFriend.equals("1")) {
            JSONObject friendship = new JSONObject();
            friendship.put("UserCustomerId", ids[0]);
            friendship.put("FriendUserCustomerId", ids[1]);
            standIn.server.store.insert("friends", friendship);
        }
        RecentVisitorsActivity visitors = Robolectric.buildActivity(RecentVisitorsActivity.class).setup().get();
        SignedIn.await(() -> !visitors.visitorList.isEmpty());
        assertEquals(isFriend, visitors.visitorList.get(0).get("IsFriend"));
        visitors.listView.performItemClick(null, visitors.listView.getHeaderViewsCount(), 0);
    }
}
