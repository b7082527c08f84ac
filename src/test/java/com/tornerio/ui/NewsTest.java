package com.tornerio.ui;

import static com.tornerio.ui.FeedTest.await;
import static com.tornerio.ui.FeedTest.runStartedService;
import static com.tornerio.ui.FeedTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.example.ui.R;
import com.tornerio.utils.RunningStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Business news, with the servers' stand-in: an article opened as a chat card opens it
 * shows its text and takes a comment (an empty one is refused).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
    }

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so one test's stored rows never reach the next.
        standIn.stop();
    }

    @Test
    public void anArticleIsReadAndCommented() throws Exception {
        // Signing in comes before the screen is built, because the stored comment is later
        // expected to carry this nickname as niName.
        signIn(standIn, "13900000061", "Li Lei");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShangyezixunDetailActivity.class)
                .putExtra("shangqingid", "7001").putExtra("shangqingtitle", "铜价连续三周上涨");
        ShangyezixunDetailActivity article = Robolectric.buildActivity(ShangyezixunDetailActivity.class, open).setup().get();
        // detailItems fills later than setup, so the poll checks null and empty before item 0 is
        // read.
        await(() -> article.detailItems != null && !article.detailItems.isEmpty());
        assertEquals("有色快讯", ((java.util.Map<?, ?>) article.detailItems.get(0)).get("WebSiteName"));

        // This first tap comes while the message box is still empty; a showing dialog, with no
        // comment stored, is how the refusal appears.
        article.findViewById(R.id.send_bt).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) article.findViewById(R.id.msg_edit)).setText("Cable makers will buy now");
        article.findViewById(R.id.send_bt).performClick();
        runStartedService();
        // The server's table is checked first, then the screen's list, whose last entry must be
        // the text just sent.
        await(() -> standIn.server.store.table("newsComments").size() == 1);
        await(() -> !article.commentList.isEmpty()
                && "Cable makers will buy now".equals(article.commentList.get(article.commentList.size() - 1).get("PingLunContent")));
        assertEquals("Li Lei", article.commentList.get(article.commentList.size() - 1).get("niName"));
    }

    /** The same article opened from the favorites takes a comment, which the server keeps. */
    @Test
    public void aCollectedArticleIsCommented() throws Exception {
        signIn(standIn, "13900000062", "Han Mei");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyCollegeDetailActivity.class)
                .putExtra("shoucang", "123").putExtra("shangqingid", "7001").putExtra("shangqingtitle", "铜价连续三周上涨");
        MyCollegeDetailActivity article = Robolectric.buildActivity(MyCollegeDetailActivity.class, open).setup().get();
        // The input row is awaited only after the header's WebView is told its page loaded, so the
        // load callbacks are fired by hand here.
        shadowOf((WebView) article.headerView.findViewById(R.id.webview)).performSuccessfulPageLoadClientCallbacks();
        await(() -> article.inputLayout.getVisibility() == View.VISIBLE);

        ((EditText) article.findViewById(R.id.msg_edit)).setText("Copper will stay high");
        article.findViewById(R.id.send_bt).performClick();
        runStartedService();
        await(() -> standIn.server.store.table("newsComments").size() == 1);
        assertEquals("Copper will stay high", standIn.server.store.table("newsComments").get(0).getString("PingLunContent"));
        // The poll holds until the last row carries a ShengYiQuanHuaTiPingLunID, so the text check
        // runs on a row that has that id.
        await(() -> article.commentList.get(article.commentList.size() - 1).get("ShengYiQuanHuaTiPingLunID") != null);
        assertEquals("Copper will stay high", article.commentList.get(article.commentList.size() - 1).get("PingLunContent"));
    }
}
