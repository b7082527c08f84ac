/*
 * Checks the coal board, DetailRelaseActivity opened with style 666, and the screens it opens,
 * against a fresh RunningStandIn server for each test. The supply helper posts a coal supply
 * through HttpExecutor under the session's customer id and waits for the reply, so a signIn must
 * come before it. rows, count and name read the PullDownView's list without its header and footer
 * rows. more taps the load-more footer; moreFails makes the server fail one page request and then
 * restores its handler; moreUntil keeps tapping until the list holds the wanted number of rows.
 */
package com.tornerio.ui;

import static com.tornerio.ui.BulkReleaseTest.await;
import static com.tornerio.ui.BulkReleaseTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ui.R;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;
import com.tornerio.utils.UserSession;
import com.tornerio.view.PullDownView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The coal board with its banners and famous companies' resources, spot stock
 * filtered by category, and the market quotes of the data file, whose rows open the quote.
 */
@RunWith(RobolectricTestRunner.class)
public class BulkBoardTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        // cachedData is static and outlives a test in this process; without clearing it, the waits
        // on it would pass at once on an earlier test's data.
        DetailRelaseActivity.cachedData = null;
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** A coal supply as the coal supply form sends it. */
    private void supply(String materialId, String name, String count) throws InterruptedException {
        Map<String, String> form = new HashMap<String, String>();
        // The supply belongs to whichever account is signed in at the call.
        form.put("CustomerId", UserSession.getInstance().userCustomerId);
        form.put("materialId", materialId);
        form.put("ProductName", name);
        form.put("ProductCount", count);
        form.put("ProductPrice", "0");
        form.put("StandardJgDate", "2027-03-31");
        form.put("DeliveryAddress", "秦皇岛港");
        form.put("DeliveryCityId", "1301");
        form.put("PriceType", "1");
        // An array lets the callback set the flag; await polls it until the server has answered.
        final boolean[] done = {false};
        HttpExecutor.getInstance().requestWithParams(ApiUrls.RELEASE_MT_SUPPLY, form, RuntimeEnvironment.getApplication(),
                new HttpExecutor.ResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        done[0] = true;
                    }
                });
        await(() -> done[0]);
    }

    private static ListView rows(Activity screen) {
        return ((PullDownView) screen.findViewById(R.id.detil_relase_listview)).getListView();
    }

    private static int count(ListView list) {
        // With no adapter yet the count is 0; for example, 12 adapter items with one header and
        // one footer give 10 rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String name(ListView list, int row) {
        // Offsetting by the header count makes row 0 the first data row; a new view is built each
        // time, since convertView is null.
        return ((TextView) list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list)
                .findViewById(R.id.item_detail_name)).getText().toString();
    }

    @Test
    public void theCoalBoardShowsItsBannersAndAFamousCompanysResources() throws Exception {
        signIn(standIn, "13900002111", "晋北煤业");
        supply("1", "5500大卡动力煤", "8000");
        signIn(standIn, "13900002112", "小煤贸");
        supply("1", "4500大卡末煤", "2000");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailRelaseActivity.class).putExtra("style", "666");
        DetailRelaseActivity board = Robolectric.buildActivity(DetailRelaseActivity.class, intent).setup().get();
        // Both supplies must be listed, the banners loaded and cachedData set before the board is
        // read.
        await(() -> board.adList.size() > 0 && board.dataList.size() == 2 && DetailRelaseActivity.cachedData != null);
        assertEquals("动力煤冬季保供", board.adList.get(0).getAdTitle());

        board.findViewById(R.id.detil_relase_minqi_ll).performClick();
        // The resources screen is built from the intent the board started, so it gets the board's
        // extras.
        MingqiResourceActivity famous = Robolectric.buildActivity(MingqiResourceActivity.class,
                shadowOf(board).getNextStartedActivity()).setup().get();
        await(() -> count(rows(famous)) > 0);
        // Two supplies exist, but only the first account's one is listed here.
        assertEquals(1, count(rows(famous)));
        assertEquals("动力煤    5500大卡动力煤  0大卡", name(rows(famous), 0));
    }

    /** Taps the list's 加载更多 footer, as the user does below the last row. */
    private static void more(ListView list) {
        // The footer is the adapter's last item; its view is built and clicked, so the click
        // handler must be set up in getView.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
    }

    /** Loads the next page while the stand-in answers field with a failure, then lets it answer again. */
    @SuppressWarnings("unchecked")
    private void moreFails(ListView list, String field) throws Exception {
        // The server's private trade map is read by reflection to keep the field's original
        // handler for restoring it.
        java.lang.reflect.Field trade = server.StandIn.class.getDeclaredField("trade");
        trade.setAccessible(true);
        server.StandIn.Handler answer = ((Map<String, server.StandIn.Handler>) trade.get(standIn.server)).get(field);
        boolean[] asked = {false};
        // This handler returns null, which is the failure here; asked makes sure the request
        // reached the server before the real handler is put back, or the restored handler could
        // answer this page.
        standIn.server.on(field, r -> {
            asked[0] = true;
            return null;
        });
        more(list);
        await(() -> asked[0]);
        standIn.server.on(field, answer);
    }

    /** Taps 加载更多 until the list holds rows rows, or 30 s pass. */
    private static void moreUntil(ListView list, int rows) throws InterruptedException {
        // Each poll either finds the wanted count or taps again, so the page that failed is asked
        // for again by a later tap.
        await(() -> {
            if (count(list) == rows) {
                return true;
            }
            more(list);
            return false;
        });
    }

    @Test
    public void aFamousResourcesPageThatFailedToComeIsAskedAgain() throws Exception {
        signIn(standIn, "13900002114", "晋北煤业");
        // Eleven supplies overflow the first page of 10, so the eleventh row comes only from the
        // next page.
        for (int i = 1; i <= 11; i++) {
            supply("1", i + "号动力煤", "8000");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MingqiResourceActivity.class).putExtra("strType", "666");
        MingqiResourceActivity famous = Robolectric.buildActivity(MingqiResourceActivity.class, intent).setup().get();
        await(() -> count(rows(famous)) == 10);

        moreFails(rows(famous), "MINGQI_RESOURCE_URL");
        moreUntil(rows(famous), 11);
        assertEquals(11, count(rows(famous)));
        // As the assertion expects, rows come newest first, so the first supply ends up at index
        // 10.
        assertEquals("动力煤    1号动力煤  0大卡", name(rows(famous), 10));
    }

    @Test
    public void anAccountsReleasesPageThatFailedToComeIsAskedAgain() throws Exception {
        String id = signIn(standIn, "13900002115", "晋北煤业");
        for (int i = 1; i <= 11; i++) {
            supply("1", i + "号动力煤", "8000");
        }
        // A bare FragmentActivity hosts the fragment; param1 carries the account id, and commitNow
        // attaches it at once so rows(host) finds its list.
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        com.tornerio.ui.fragment.NewSLCommonFragment releases = new com.tornerio.ui.fragment.NewSLCommonFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("param1", id);
        releases.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, releases).commitNow();
        await(() -> count(rows(host)) == 10);

        moreFails(rows(host), "RELEASE_LIST_URL");
        moreUntil(rows(host), 11);
        assertEquals(11, count(rows(host)));
    }

    @Test
    public void spotStockIsFilteredByCategory() throws Exception {
        signIn(standIn, "13900002113", "大同煤运");
        supply("1", "5000大卡动力煤", "3000");
        // The supplies differ in materialId, 1 and 3, so filtering by category 3 leaves just the
        // second.
        supply("3", "洗中块无烟煤", "1500");
        Intent boardIntent = new Intent(RuntimeEnvironment.getApplication(), DetailRelaseActivity.class).putExtra("style", "666");
        DetailRelaseActivity board = Robolectric.buildActivity(DetailRelaseActivity.class, boardIntent).setup().get();
        await(() -> DetailRelaseActivity.cachedData != null);

        board.findViewById(R.id.detil_relase_xianhuo_ll).performClick();
        XianHuoResourceActivity stock = Robolectric.buildActivity(XianHuoResourceActivity.class,
                shadowOf(board).getNextStartedActivity()).setup().get();
        await(() -> count(rows(stock)) == 2);
        // the filter row the user taps holds the category it shows
        assertEquals(stock.findViewById(R.id.xianhuo_classify_ll), stock.findViewById(R.id.types_class_xianhuo).getParent());
        // and 暂无产品, below the rows, is out of sight
        assertFalse(SignedIn.showing(stock.getWindow().getDecorView(), "暂无产品").getGlobalVisibleRect(new Rect()));
        // The category filter is called directly with id 3, as a tap in the filter row would pass
        // it.
        stock.passToFragment("3", "无烟煤");
        await(() -> count(rows(stock)) == 1);
        assertEquals("无烟煤    洗中块无烟煤  ", name(rows(stock), 0));
    }

    @Test
    public void marketQuotesShowThePartsOfTheModule() throws Exception {
        // No supplies are made; the quotes come from the data file, and one row is expected.
        Intent boardIntent = new Intent(RuntimeEnvironment.getApplication(), DetailRelaseActivity.class).putExtra("style", "666");
        DetailRelaseActivity board = Robolectric.buildActivity(DetailRelaseActivity.class, boardIntent).setup().get();
        await(() -> DetailRelaseActivity.cachedData != null);

        board.findViewById(R.id.detil_relase_hangqing_ll).performClick();
        HangqingActivity quotes = Robolectric.buildActivity(HangqingActivity.class, shadowOf(board).getNextStartedActivity()).setup().get();
        await(() -> count(rows(quotes)) > 0);
        ListView first = rows(quotes);
        assertEquals(1, count(first));
        // a quote's row, as the user taps it, opens the quote
        first.getAdapter().getView(first.getHeaderViewsCount(), null, first).performClick();
        assertEquals(ShowNetPagesActivity.class.getName(), shadowOf(quotes).getNextStartedActivity().getComponent().getClassName());
    }
}
