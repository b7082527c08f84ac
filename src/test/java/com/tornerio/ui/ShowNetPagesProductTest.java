package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.example.ui.R;
import com.tornerio.ui.titlebar.MyCollectionActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;
import com.tornerio.utils.UserSession;
import com.tornerio.view.PullDownView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

/**
 * A product's page: opened from a search row, loaded from the stand-in, collected; and
 * shared to a social platform through its menu's 分享到第三方平台, which offers ShareSDK's
 * platforms less those whose app the phone lacks (QQ and Weibo here) and reports 分享成功; the
 * collected product opens its page again from 我的收藏; a page that a link led to stays
 * when the friend picker is left.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowNetPagesProductTest {

    /**
     * Created before each test and stopped after it.
     */
    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        // Written with commit before any screen opens, so every launch already reads guideShown as
        // set.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putBoolean("guideShown", true).commit();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void aSearchedProductsPageLoadsFromTheStandInIsCollectedAndShared() throws Exception {
        // register returns the new user's customer id, which is given as the product's publisher.
        String seller = SignedIn.register(standIn.server, "13900000011", "pw1234");
        // The product is published straight over HTTP, with no screens; the name is URL-encoded
        // because it is not ASCII.
        HttpHelper.getInstance().fetchText(ApiUrls.SERVER + "/PRODUCT_PUBLISH?UserCustomerId=" + seller
                + "&ProductName=" + URLEncoder.encode("黄铜球阀", "UTF-8") + "&ProductPrice=55&ProductNum=30");
        SignedIn.register(standIn.server, "13900000012", "pw1234");
        SignedIn.logIn("13900000012", "pw1234");

        Intent search = new Intent(RuntimeEnvironment.getApplication(), SoleProductListActivity.class)
                .putExtra("flag", 2).putExtra("keywords", "球阀");
        // The keyword is part of the published name, so the search list's first row is that
        // product.
        SoleProductListActivity list = HomeFindProductTest.shown((SoleProductListActivity) AppLauncher.open(search));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.product_recyclerView);
        // A RecyclerView makes no view holders until it is measured and laid out, so it is given a
        // 1080 by 1920 area before row 0 is looked up.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShowNetPagesActivity page = (ShowNetPagesActivity) AppLauncher.open(shadowOf(list).getNextStartedActivity());

        // The shadow records the URL the WebView was asked to load; the page is then fetched
        // separately to check its content.
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url.startsWith(ApiUrls.PRODUCT_DETAIL_URL));
        String html = HttpHelper.getInstance().fetchText(url);
        // The failure message prints the whole page, so a mismatch shows what came back.
        assertTrue(html, html.contains("黄铜球阀") && html.contains("55"));

        page.findViewById(R.id.imageview_share).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview_pop_menu);
        menu.performItemClick(null, 0, 0);
        // Lets the collect request finish before the favorites table is read.
        AppLauncher.settle();
        // Exactly one favorite with InfoType 1 is expected, so a second collect of the same
        // product would fail here.
        assertEquals(1, standIn.server.store.find("favorites", f -> "1".equals(f.getString("InfoType"))).size());

        page.findViewById(R.id.imageview_share).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview_pop_menu)).performItemClick(null, 1, 1);
        ListView platforms = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog's list holds platform names as plain strings, only these two, in this order.
        assertEquals(2, platforms.getCount());
        assertEquals("Wechat", platforms.getItemAtPosition(0));
        assertEquals("WechatMoments", platforms.getItemAtPosition(1));
        platforms.performItemClick(null, 0, 0);
        AppLauncher.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // 我的收藏: the collected product's row opens its page again
        MyCollectionActivity favorites = (MyCollectionActivity) AppLauncher.open(
                new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class));
        ListView collected = ((PullDownView) favorites.findViewById(R.id.my_collection_pulldownview)).getListView();
        // The collection list loads over the network, so it is settled up to 300 times and stops
        // as soon as it has rows.
        for (int i = 0; i < 300 && FavoritesTest.rows(collected) == 0; i++) {
            AppLauncher.settle();
        }
        collected.performItemClick(null, 2, 2);
        ShowNetPagesActivity again = (ShowNetPagesActivity) AppLauncher.open(shadowOf(favorites).getNextStartedActivity());
        String collectedUrl = shadowOf((WebView) again.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The reopened page must load from the product detail address and serve the collected
        // product.
        assertTrue(collectedUrl.startsWith(ApiUrls.productDetailUrl));
        assertTrue(HttpHelper.getInstance().fetchText(collectedUrl).contains("黄铜球阀"));
    }

    @Test
    public void aLinkFollowedStaysWhenTheFriendPickerIsLeft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.register(standIn.server, "13900000013", "pw1234");
        SignedIn.logIn("13900000013", "pw1234");
        // Opens a product page directly, with a detail URL ending in 1 and the product flag set,
        // skipping the search.
        ShowNetPagesActivity page = (ShowNetPagesActivity) AppLauncher.open(new Intent(app, ShowNetPagesActivity.class)
                .putExtra("isProductDetail", true).putExtra("url", ApiUrls.productDetailUrl + "1"));
        WebView web = (WebView) page.findViewById(R.id.web_view);
        String first = shadowOf(web).getLastLoadedUrl();
        String link = ApiUrls.productDetailUrl + "2";
        // The page's WebViewClient is called as a WebView would call it on a tapped link;
        // Robolectric does not do that by itself.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        // both pages in the WebView's history, as a phone's WebView keeps those it loaded
        shadowOf(web).pushEntryToHistory(first);
        shadowOf(web).pushEntryToHistory(link);
        AppLauncher.settle();
        // Drains both queues of started activities; | rather than || polls both queues on each
        // pass, so the loop ends only when neither has an intent left.
        while (shadowOf(page).getNextStartedActivityForResult() != null | shadowOf(page).getNextStartedActivity() != null) {
            // the main screen that the login opens is not this test's
        }

        page.findViewById(R.id.imageview_share).performClick();
        ((ListView) shadowOf(app).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview_pop_menu)).performItemClick(null, 2, 2);
        Activity friends = AppLauncher.follow();
        assertEquals(MyFridendListOfShareActivity.class, friends.getClass());
        // Finishing the picker and following on returns to the page, which must still show the
        // followed link rather than the first URL.
        friends.finish();
        AppLauncher.follow();
        assertEquals(link, web.getUrl());
        UserSession.clearSession(); // a later test's login starts from none, as FeedTest's does
    }
}
