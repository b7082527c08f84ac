package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.tornerio.utils.HttpHelper;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The seller's products on sale are listed, newest first, each previewed on its page; one taken off the shelf leaves
 * the list and shows under the shelf page; the seller's search finds its products by name, on
 * the shelf or off, and puts one back on the shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductManagerActivityTest {

    /**
     * Created in start and stopped in stop, so each test begins with only the two seeded products.
     */
    private RunningStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new RunningStandIn();
        // These two assignments stand in for a login; the seeded rows carry the same customer id
        // "601", which ties them to this seller.
        UserSession.getInstance().userCustomerId = "601";
        MChatApplication.getInstance().UserKey = "k601";
        for (String name : new String[]{"扳手", "电钻"}) {
            JSONObject p = new JSONObject();
            p.put("UserCustomerId", "601");
            p.put("ProductName", name);
            p.put("ProductPrice", "10");
            p.put("ProductNum", "5");
            p.put("ProductImage", "");
            // "1" is on the shelf; the tests that need a product off the shelf overwrite this with
            // "0" on the second row.
            p.put("IsXiaJia", "1");
            p.put("YiShouShuLiang", "0");
            p.put("CreateTime", "2026-12-14 10:00:00");
            // insert hands back the stored row with the Id the store gave it; that id then becomes
            // the product's ShangQingID and ProductID.
            String id = standIn.server.store.insert("products", p).getString("Id");
            p.put("ShangQingID", id);
            p.put("ProductID", id);
        }
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /** The company's product window shows its products on the shelf only, by their names. */
    @Test
    public void theProductWindowShowsOnlyProductsOnTheShelf() throws Exception {
        // Row 1 is 电钻, the second one inserted; "0" takes it off the shelf, so the window should
        // show only 扳手.
        standIn.server.store.table("products").get(1).put("IsXiaJia", "0");
        for (JSONObject p : standIn.server.store.table("products")) {
            // The window is opened by AccountID, so every row is given the same account id that
            // the intent passes.
            p.put("AccountId", "6010");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyProductList.class);
        intent.putExtra("AccountID", "6010");
        intent.putExtra("companyName", "六〇一五金");
        CompanyProductList window = Robolectric.buildActivity(CompanyProductList.class, intent).setup().get();
        // categoryLoaded turns true only later, and reading the grid before then could count an
        // unfilled adapter.
        PublishProductTest.await(() -> window.categoryLoaded);
        GridView grid = (GridView) window.findViewById(R.id.recomm_business);
        assertEquals(1, grid.getAdapter().getCount());
        TextView name = (TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.trade_leads_item_name);
        assertEquals("扳手", name.getText().toString());
        // no series is picked yet, and the series menu shows only where the code shows it (comeFromPage 4)
        assertNull(SignedIn.showing(window.getWindow().getDecorView(), "类型"));
        // Neither the 类型 nor the 分类 label may be showing; the series menu belongs to another
        // comeFromPage.
        assertNull(SignedIn.showing(window.getWindow().getDecorView(), "分类"));
    }

    /** The product names that a page's list shows, laid out as on a screen. */
    static List<String> rows(Fragment page) {
        // The page must already have its view, which is why callers wait for getView before
        // calling this.
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.selling_recycler_view);
        // A RecyclerView lays out no children until it is measured and laid out, so without these
        // calls getChildCount would be 0 and the result empty.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.product_descibe_tv);
            // A list that is not visible yields no names even if its rows are bound, so a hidden
            // list reads as empty.
            if (name != null && list.getVisibility() == View.VISIBLE) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void aProductTakenOffTheShelfMovesToTheOffShelfPage() throws Exception {
        ProductManagerActivity screen = Robolectric.buildActivity(ProductManagerActivity.class).setup().get();
        // Expects 电钻 before 扳手, the reverse of the insertion order, which is the newest-first
        // order.
        PublishProductTest.await(() -> rows(screen.sellingFragment).size() == 2);
        assertEquals(Arrays.asList("电钻", "扳手"), rows(screen.sellingFragment));

        RecyclerView list = (RecyclerView) screen.sellingFragment.getView().findViewById(R.id.selling_recycler_view);
        // 预览 opens the product's page
        list.getChildAt(0).findViewById(R.id.product_preview_tv).performClick();
        ShowNetPagesActivity preview = PublishProductTest.next(screen, ShowNetPagesActivity.class);
        String url = shadowOf((WebView) preview.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(HttpHelper.getInstance().fetchText(url).contains("电钻"));

        // The under-shelf tap opens a confirm dialog, and its right button confirms the removal.
        list.getChildAt(0).findViewById(R.id.product_under_shelf_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogRightBtn).performClick();
        PublishProductTest.await(() -> rows(screen.sellingFragment).size() == 1);
        assertEquals(Arrays.asList("扳手"), rows(screen.sellingFragment));
        // Besides the list shrinking, the confirm dialog must have closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        screen.findViewById(R.id.product_manage_under_shelf_tv).performClick();
        // The off-shelf fragment may have no view until its tab opens, so getView is checked
        // first; rows would throw on a null view.
        PublishProductTest.await(() -> screen.underShelfFragment.getView() != null && rows(screen.underShelfFragment).size() == 1);
        assertEquals(Arrays.asList("电钻"), rows(screen.underShelfFragment));
    }

    @Test
    public void theSellersSearchFindsItsProductsOnOrOffTheShelf() throws Exception {
        // 电钻 is off the shelf before the screen opens, so the search below must find a product
        // that is off the shelf.
        standIn.server.store.table("products").get(1).put("IsXiaJia", "0");
        ProductManagerActivity screen = Robolectric.buildActivity(ProductManagerActivity.class).setup().get();
        SignedIn.tap(screen.getWindow().getDecorView(), "搜索");
        SearchByKeyWords search = PublishProductTest.next(screen, SearchByKeyWords.class);
        ((EditText) search.findViewById(R.id.search_by_keywords_main_layout_text)).setText("电");
        search.findViewById(R.id.search_by_keywords_main_layout_Btn).performClick();
        Fragment results = search.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        PublishProductTest.await(() -> rows(results).size() == 1);
        assertEquals(Arrays.asList("电钻"), rows(results));
        RecyclerView list = (RecyclerView) results.getView().findViewById(R.id.selling_recycler_view);
        TextView price = (TextView) list.getChildAt(0).findViewById(R.id.product_price_tv);
        TextView stock = (TextView) list.getChildAt(0).findViewById(R.id.product_stock_tv);
        // The two texts are joined with a space: ProductPrice 10 shows as "￥10" and ProductNum 5
        // as "库存：5".
        assertEquals("￥10 库存：5", price.getText() + " " + stock.getText());

        // 上架 from the found row puts it back on the shelf, and its dialog closes.
        list.getChildAt(0).findViewById(R.id.product_under_shelf_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogRightBtn).performClick();
        // The stored row itself is polled until the server sets its IsXiaJia back to "1" and the
        // dialog has closed.
        JSONObject drill = standIn.server.store.table("products").get(1);
        PublishProductTest.await(() -> "1".equals(drill.getString("IsXiaJia")) && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A reclassify that the server refuses leaves the batch edit open and is not told as done. */
    @Test
    public void aRefusedReclassifyIsNotToldAsDone() throws Exception {
        // the seller's one series, as the reclassify dialog reads them
        standIn.server.on("productCategoryUrl", r -> JSONObject.parseObject("{\"IsSuccess\":true,\"ReturnCode\":\"1\","
                + "\"Types\":{\"SeriesList\":[{\"ProductSeriesID\":\"71\",\"ProductSeriesName\":\"工具\",\"Sort\":\"1\"}]}}"));
        standIn.server.on("RECLASSIFY_PRODUCTS_URL", r -> {
            JSONObject refused = new JSONObject();
            refused.put("IsSuccess", false);
            refused.put("ReturnCode", "0");
            refused.put("Message", "没有可分类的产品");
            return refused;
        });
        ProductManagerActivity screen = Robolectric.buildActivity(ProductManagerActivity.class).setup().get();
        PublishProductTest.await(() -> rows(screen.sellingFragment).size() == 2);
        // The batch-manage button is tapped before and after select-all; the second tap, with both
        // products selected, is followed by reading reclassifyDialog.
        screen.findViewById(R.id.product_manage_batch_manage_layout).performClick();
        screen.findViewById(R.id.product_manage_select_all_layout).performClick();
        screen.findViewById(R.id.product_manage_batch_manage_layout).performClick();
        ListView seriesList = (ListView) screen.reclassifyDialog.findViewById(R.id.select_product_category_listview);
        // The series list fills later from the scripted productCategoryUrl reply, which holds one
        // series.
        PublishProductTest.await(() -> seriesList.getAdapter().getCount() == 1);
        seriesList.performItemClick(null, 0, 0);
        // The toast count is taken before the confirm, so the await below waits for a new toast
        // rather than an older one.
        int toasts = ShadowToast.shownToastCount();
        screen.reclassifyDialog.findViewById(R.id.dialogRightBtn).performClick();
        PublishProductTest.await(() -> ShadowToast.shownToastCount() > toasts);

        assertEquals("分类失败", ShadowToast.getTextOfLatestToast());
        // After the refusal, batch editing is still on and the failure toast is the latest one
        // shown.
        assertTrue(screen.batchEditing);
    }
}
