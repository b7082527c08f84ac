package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.ui.R;

import com.tornerio.jsoncache.JsonCache;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

/**
 * Industrial belts, with no position from location here, as the code's own path takes it;
 * the price sort orders the belts' products both ways.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductBeltTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** The belts show, and a belt's industry lists the products of that industry only. */
    @Test
    public void beltsListTheProductsOfTheirIndustries() throws Exception {
        String seller = SignedIn.register(standIn.server, "13900000041", "pw1234");
        publish(seller, "不锈钢扳手", "4", "20");
        publish(seller, "纯棉T恤", "2", "20");
        publish(seller, "铬钒钢套筒", "4", "35");
        ProductBeltActivity belts = (ProductBeltActivity) AppLauncher.open(
                new Intent(RuntimeEnvironment.getApplication(), ProductBeltActivity.class));
        for (int i = 0; i < 300 && belts.productList.isEmpty(); i++) {
            AppLauncher.settle();
        }
        assertEquals(3, belts.industryList.size());
        assertEquals(2, belts.productList.size());
        assertEquals("不锈钢扳手", belts.productList.get(0).getShangQingTitle());
        assertEquals("五金工具", belts.productList.get(0).getBigIndustryName()); // the row's industry, by name

        // the price sort's header, tapped twice: the dearest first, then the cheapest
        belts.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        belts.recyclerView.layout(0, 0, 1080, 1920);
        View price = belts.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_price);
        price.performClick();
        SignedIn.await(() -> belts.productList.size() == 2 && "铬钒钢套筒".equals(belts.productList.get(0).getShangQingTitle()));
        assertEquals("不锈钢扳手", belts.productList.get(1).getShangQingTitle());
        price.performClick();
        SignedIn.await(() -> belts.productList.size() == 2 && "不锈钢扳手".equals(belts.productList.get(0).getShangQingTitle()));
        assertEquals("铬钒钢套筒", belts.productList.get(1).getShangQingTitle());
        // the header's 省份 is the row that opens the provinces (it was its arrow's box, which only ticked)
        assertTrue(SignedIn.tap(belts.getWindow().getDecorView(), "省份"));
        AppLauncher.settle(1, 0);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** A belt's page opened on a province's second belt shows that belt's industries in its belt filter. */
    @Test
    public void theBeltFilterShowsTheIndustriesOfThePagesOwnBelt() throws Exception {
        JsonCache.saveJson(HttpHelper.getInstance().fetchText(ApiUrls.productBeltUrl + "Method=GetChanYeDaiHangYe"),
                "ProductBeltIndustry.json");
        ProductBeltDetailActivity page = (ProductBeltDetailActivity) AppLauncher.open(
                new Intent(RuntimeEnvironment.getApplication(), ProductBeltDetailActivity.class)
                        .putExtra("province", "浙江").putExtra("belt", "温州泵阀产业带").putExtra("industry", "机械设备"));
        page.findViewById(R.id.rl_filter).performClick();
        ListView industries = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_industry);
        assertEquals(1, industries.getAdapter().getCount());
        assertEquals("机械设备", industries.getAdapter().getItem(0));
    }

    private static void publish(String seller, String name, String industry, String price) throws Exception {
        HttpHelper.getInstance().fetchText(ApiUrls.SERVER + "/PRODUCT_PUBLISH?UserCustomerId=" + seller
                + "&ProductName=" + URLEncoder.encode(name, "UTF-8") + "&ProductPrice=" + price + "&BigIndustryId=" + industry);
    }
}
