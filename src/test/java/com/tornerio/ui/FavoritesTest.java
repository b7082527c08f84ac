/*
 * Exercises the favorites screen against a RunningStandIn from two sources. The first is a moment
 * collected through a friend's moment page; the second is a chat message collected twice through
 * ChatTools. Sign-in, polling and publishing come from FeedTest. Each test reads the list through
 * rows(), which counts only OtherCollectResponse items, so header and footer rows are skipped. The
 * moment test also deletes its favorite through the row's long-click dialog and checks that both
 * the server table and the list become empty.
 */
package com.tornerio.ui;

import static com.tornerio.ui.FeedTest.await;
import static com.tornerio.ui.FeedTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.example.ui.R;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.message.handler.Type101MessageHandler;
import com.galvanix.ichat.util.ChatTools;
import com.tornerio.bean.response.OtherCollectResponse;
import com.tornerio.ui.titlebar.MyCollectionActivity;
import com.tornerio.view.PullDownView;
import com.tornerio.utils.RunningStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My favorites, with the servers' stand-in: a friend's moment collected on its page is
 * listed in the favorites, and deleted there.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void aCollectedMomentIsListedAndDeleted() throws Exception {
        signIn(standIn, "13900000014", "Li Lei");
        PersonDongTanActivity mine = Robolectric.buildActivity(PersonDongTanActivity.class).setup().get();
        FeedTest.publish(mine, "Copper wire");
        // publish sends the post through a started service, so the test waits on the server's
        // posts table rather than on the screen.
        await(() -> standIn.server.store.table("posts").size() == 1);

        signIn(standIn, "13900000015", "Han Meimei");
        PersonDongTanActivity feed = Robolectric.buildActivity(PersonDongTanActivity.class).setup().get();
        await(() -> feed.events.size() == 1);
        feed.adapter.getView(0, null, feed.listView).findViewById(R.id.dongtai_content).performClick();
        ZhaopianqiangMainActivity moment = Robolectric.buildActivity(ZhaopianqiangMainActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        // Waits until the moment page has filled extraMap before its menu is used.
        await(() -> moment.extraMap != null && !moment.extraMap.isEmpty());
        moment.findViewById(R.id.photo_content).performLongClick();
        moment.optionsDialog.findViewById(R.id.collection).performClick();
        await(() -> standIn.server.store.table("favorites").size() == 1);

        MyCollectionActivity favorites = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ListView list = ((PullDownView) favorites.findViewById(R.id.my_collection_pulldownview)).getListView();
        await(() -> rows(list) == 1);
        // getItemAtPosition counts the two header rows, so index 2 is the single favorite that
        // rows() found.
        OtherCollectResponse row = (OtherCollectResponse) list.getItemAtPosition(2);
        assertEquals("Copper wire", row.getInfoPublisher());
        assertEquals("12", row.getInfoType());
        assertTrue(!favorites.findViewById(R.id.custom_empty_tv1).isShown());

        // The long-click listener is called directly with position 2 and id 2 and no view, instead
        // of going through a touch.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        // ShadowDialog keeps every dialog shown so far, so only the one still showing that has a
        // delete button is clicked.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.delete) != null) {
                shown.findViewById(R.id.delete).performClick();
            }
        }
        await(() -> rows(list) == 0);
        assertTrue(standIn.server.store.table("favorites").isEmpty());
        assertTrue(favorites.findViewById(R.id.custom_empty_tv1).isShown());
    }

    @Test
    public void aChatMessageCollectedFromItsMenuIsListed() throws Exception {
        String me = signIn(standIn, "13900000016", "Li Lei");
        Message message = new Message();
        message.content = "DN50 valves in stock";
        message.type = "1";
        message.createTime = "1765700000000";
        message.usercustomerid = me;
        message.niname = "Li Lei";
        MyCollectionActivity favorites = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ChatTools.collectToServer("6", message, favorites);
        // String.valueOf turns a missing toast into the text "null", so the check stays false
        // instead of throwing while the request is pending.
        await(() -> "收藏成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Collecting the same message a second time must be refused with the already-collected
        // toast.
        ChatTools.collectToServer("6", message, favorites);
        await(() -> "已经收藏过了".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // A friend as an accepted request's message (type 101) keeps it: no customer id.
        Message accepted = new Message();
        accepted.type = "101";
        accepted.content = "{\"targetAccount\":\"13900000017\",\"targetIcon\":\"\",\"targetName\":\"Han Meimei\"}";
        new Type101MessageHandler().handle(favorites, accepted);

        // A new screen is built so the list loads again; it must still hold one row, so the type
        // 101 message added no favorite.
        favorites = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ListView list = ((PullDownView) favorites.findViewById(R.id.my_collection_pulldownview)).getListView();
        await(() -> rows(list) == 1);
        OtherCollectResponse row = (OtherCollectResponse) list.getItemAtPosition(2);
        assertEquals("6", row.getInfoType());
        // The favorite stores the whole Message as JSON in its content, which parses back to the
        // original text.
        assertEquals("DN50 valves in stock", JSON.parseObject(row.getInfoContent(), Message.class).content);
    }

    /** The favorites that the list shows, past its two header rows and its footer. */
    static int rows(ListView list) {
        // Counts by type, so an empty list, or one holding only headers and a footer, gives 0.
        int count = 0;
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof OtherCollectResponse) {
                count++;
            }
        }
        return count;
    }
}
