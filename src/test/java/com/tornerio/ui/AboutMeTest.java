/*
 * Runs the app's about-me screens against the server that RunningStandIn starts fresh in setUp and
 * stops in tearDown, and a topic's detail against a LocalServer with fixed replies. The send
 * helper issues GET requests straight to the server, so the post and its comments exist before any
 * screen opens; signIn and await come from FeedTest. In the first test the order matters: the
 * unread screen is opened again only after the about-me list has loaded, and must then be empty.
 */
package com.tornerio.ui;

import static com.tornerio.ui.FeedTest.await;
import static com.tornerio.ui.FeedTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ui.R;
import com.tornerio.bean.response.AboutMeResponse;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.LocalServer;
import com.tornerio.utils.RunningStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * About me, with the servers' stand-in: a friend's comment on one's moment is listed as
 * unread once, then in the about-me list, whose row opens the moment; a topic's detail shows its
 * last comment.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutMeTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** A request as the app sends it, straight to the stand-in. */
    private static void send(String field, String query) throws Exception {
        // The query is appended as given, so callers encode their own values, as the comment texts
        // are with URLEncoder.
        HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.SERVER + "/" + field + "?" + query).openConnection();
        InputStream in = c.getInputStream();
        // The body is read to its end and thrown away; getInputStream throws on an HTTP error
        // status, which fails the test.
        while (in.read() != -1) {
            continue;
        }
        in.close();
    }

    @Test
    public void aFriendsCommentIsListedAboutMe() throws Exception {
        String friend = signIn(standIn, "13900000021", "Han Meimei");
        // The account signed in second owns the post and is the one whose about-me screens the
        // test reads.
        String me = signIn(standIn, "13900000022", "Li Lei");
        send("ATTACHMENT_POST", "UserCustomerId=" + me + "&TxtContent=Pumps");
        // The store starts empty for each RunningStandIn, so the first row of posts is the post
        // just made.
        String post = standIn.server.store.table("posts").get(0).getString("Id");
        send("PHOTO_WALL_COMMENT", "UserCustomerId=" + friend + "&XiangPianQiangID=" + post
                + "&PingLunContent=" + URLEncoder.encode("Which models?", "UTF-8"));
        // The owner's own reply is not expected in either list: both waits below require exactly
        // one item.
        send("PHOTO_WALL_COMMENT", "UserCustomerId=" + me + "&XiangPianQiangID=" + post
                + "&PingLunContent=" + URLEncoder.encode("All of them", "UTF-8"));

        AboutmeTopicsNoReadActivity unread = Robolectric.buildActivity(AboutmeTopicsNoReadActivity.class).setup().get();
        await(() -> unread.unreadItems.size() == 1);
        assertEquals("Which models?", unread.unreadItems.get(0).get("PingLunContent"));
        assertEquals("Han Meimei", unread.unreadItems.get(0).get("niName"));

        AboutmeTopicsActivity aboutMe = Robolectric.buildActivity(AboutmeTopicsActivity.class).setup().get();
        // Both the loaded rows and totalCount must reach 1 before the row is read.
        await(() -> aboutMe.topics.size() == 1 && aboutMe.totalCount == 1);
        AboutMeResponse row = aboutMe.topics.get(0);
        assertEquals("Pumps", row.getInfoContent());
        assertEquals(friend, row.getPingLunUserCustomerId());

        ListView list = aboutMe.pullDownView.getListView();
        // Position and id 2 are where the list puts its single topic row.
        list.performItemClick(null, 2, 2);
        // The moment opens for a result, so it is read from the started-for-result intent.
        Intent open = shadowOf(aboutMe).getNextStartedActivityForResult().intent;
        assertEquals(ZhaopianqiangMainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(post, open.getStringExtra("id"));

        AboutmeTopicsNoReadActivity again = Robolectric.buildActivity(AboutmeTopicsNoReadActivity.class).setup().get();
        // Waiting for items to be non-null makes sure the load has finished, so an empty
        // unreadItems is not just a list that has not loaded yet.
        await(() -> again.items != null);
        assertTrue(again.unreadItems.isEmpty());
    }

    /** A topic's comment list shows every comment, the last one too (only its divider hides). */
    @Test
    public void aTopicsLastCommentShows() throws Exception {
        // LocalServer answers each path with the body put under it in replies.
        LocalServer server = new LocalServer();
        try {
            server.replies.put("/SHENGYIQUAN_HUATI_DETAIL_URL", "[{\"ShengYiQuanHuaTiID\":\"5\",\"HuaTiSource\":\"2\","
                    + "\"HuaTiTitle\":\"Pumps\",\"HuaTiContent\":\"Any pumps?\",\"niName\":\"Li Lei\",\"PingLunCount\":\"1\"}]");
            server.replies.put("/SHENGYIQUAN_PINGLUN_LIST_URL", "[{\"niName\":\"Han Meimei\",\"PingLunContent\":\"Which models?\"}]");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutmeItemShowActivity.class);
            // Id 5 matches the ShengYiQuanHuaTiID, and infoType 2 the HuaTiSource, of the topic
            // reply.
            intent.putExtra("id", 5);
            intent.putExtra("infoType", "2");
            AboutmeItemShowActivity topic = Robolectric.buildActivity(AboutmeItemShowActivity.class, intent).setup().get();
            // One comment in the reply gives exactly one child row.
            await(() -> topic.commentListLayout.getChildCount() == 1);

            View row = topic.commentListLayout.getChildAt(0);
            assertEquals(View.VISIBLE, row.getVisibility());
            assertEquals("Which models?", ((TextView) row.findViewById(R.id.comment_content_text_content)).getText().toString());
            // The single comment is also the last one, so its row shows while only its divider is
            // gone.
            assertEquals(View.GONE, row.findViewById(R.id.view_divide_line).getVisibility());
        } finally {
            server.stop();
        }
    }
}
