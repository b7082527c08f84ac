/*
 * Tests GroupDongTaiActivity against a LocalServer whose replies map gives each path a fixed body,
 * set before the activity opens. Each test opens post 9 and polls the main looper until the
 * answers are handled: until two comments are listed, or until dynamicDetail is set in
 * openedWithItsDetail. The tests check the header texts and input bar, comment order and count,
 * the picture grid for two pictures, and the toast for a deleted post.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.utils.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A group dynamic's detail screen: the dynamic is fetched first and fills the header, then its
 * comments follow, newest last, with their count.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupDongTaiActivityTest {

    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        // A new server per test; each test puts its own replies before opening the screen.
        server = new LocalServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void detailThenCommentsAreShown() throws Exception {
        // niName and InfoContent here are what the header's name and content texts must show.
        server.replies.put("/dynamicDetailUrl", "{\"InfoDetail\":{\"InfoId\":\"9\",\"GroupId\":\"G1\",\"InfoContent\":\"今天到货\","
                + "\"UserCustomerId\":\"55\",\"FileUrl\":\"\",\"CreateTime\":\"2016-05-01 10:00\","
                + "\"UserCustomerName\":\"13800000055\",\"HeadImg\":\"\",\"niName\":\"王五\"}}");
        // The answer lists comment 2 before comment 1, each with a Cunt of "2".
        server.replies.put("/dynamicCommentListUrl", "[{\"PingLunId\":\"2\",\"PingLunName\":\"李四\",\"PingLunContent\":\"多少钱\","
                + "\"Cunt\":\"2\"},{\"PingLunId\":\"1\",\"PingLunName\":\"张三\",\"PingLunContent\":\"好货\",\"Cunt\":\"2\"}]");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDongTaiActivity.class);
        // Matches the InfoId of the reply.
        intent.putExtra("infoID", "9");
        GroupDongTaiActivity activity = Robolectric.buildActivity(GroupDongTaiActivity.class, intent).setup().get();

        long end = System.currentTimeMillis() + 30000;
        // The wait is on the comments, the later of the two answers, so the header asserts below
        // see a handled detail; it gives up after 30 seconds.
        while (activity.commentList.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("王五", activity.nameText.getText().toString());
        // trim lets the shown text carry whitespace around the content.
        assertEquals("今天到货", activity.contentText.getText().toString().trim());
        assertEquals(View.VISIBLE, activity.inputBar.getVisibility());
        assertEquals(2, activity.commentList.size());
        // The server lists the newest first; the screen shows it last.
        assertEquals("多少钱", activity.commentList.get(1).getPingLunContent());
        // Both comments carry "2" and there are two of them, so this check does not tell the Cunt
        // field from the list size.
        assertEquals("2", activity.commentCountText.getText().toString());
    }

    @Test
    public void aPostOfTwoPicturesShowsThemInTheGrid() throws Exception {
        // Two pictures, in FileUrl and FileUrl2.
        server.replies.put("/dynamicDetailUrl", "{\"InfoDetail\":{\"InfoId\":\"9\",\"GroupId\":\"G1\",\"InfoContent\":\"新到一批煤\","
                + "\"UserCustomerId\":\"55\",\"FileUrl\":\"/files/a.jpg\",\"FileUrl2\":\"/files/b.jpg\","
                + "\"CreateTime\":\"2016-05-01 10:00\",\"UserCustomerName\":\"13800000055\",\"HeadImg\":\"\",\"niName\":\"王五\"}}");
        server.replies.put("/dynamicCommentListUrl", "[]");

        GroupDongTaiActivity activity = openedWithItsDetail();
        assertEquals(2, activity.imageUrls.size());
        assertEquals(View.VISIBLE, activity.imageGrid.getVisibility());
        // With two pictures the first row's third cell is INVISIBLE, keeping its space, and the
        // second row is GONE.
        ViewGroup firstRow = (ViewGroup) activity.imageGrid.getChildAt(0);
        assertEquals(View.VISIBLE, firstRow.getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, firstRow.getChildAt(2).getVisibility());
        assertEquals(View.GONE, activity.imageGrid.getChildAt(1).getVisibility());
    }

    @Test
    public void aDeletedDynamicSaysSo() throws Exception {
        // the stand-in's answer for a post that is gone (ChatHandlers, dynamicDetailUrl)
        server.replies.put("/dynamicDetailUrl", "{}");
        server.replies.put("/dynamicCommentListUrl", "[]");

        // The toast is read once the helper's wait has ended.
        openedWithItsDetail();
        assertEquals("该动态已删除", ShadowToast.getTextOfLatestToast());
    }

    /** Opens post 9 and waits until the server's answer for its detail has been handled. */
    private GroupDongTaiActivity openedWithItsDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDongTaiActivity.class);
        intent.putExtra("infoID", "9");
        GroupDongTaiActivity activity = Robolectric.buildActivity(GroupDongTaiActivity.class, intent).setup().get();

        long end = System.currentTimeMillis() + 30000;
        // dynamicDetail stays null until the detail answer is handled; after 30 seconds the
        // activity is returned anyway.
        while (activity.dynamicDetail == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return activity;
    }
}
