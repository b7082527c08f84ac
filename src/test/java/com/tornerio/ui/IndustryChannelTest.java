/*
 * Tests the industry channel and its category tab against RunningStandIn. Each test registers a
 * seller, publishes products by plain HTTP to PRODUCT_PUBLISH with chosen industry ids, then opens
 * SelectBottomItemIndustryActivity for "五金机电", id 2, with 0.0 coordinates. The first test checks
 * the channel's data; the second opens a category in HotProductActivity, picks a column value in
 * ScreenActivity and feeds that result back by hand.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.ui.R;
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
 * An industry channel, as the home page's industry tile opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class IndustryChannelTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** The channel shows its banners, brands and categories, and the products of its industries only. */
    @Test
    public void theChannelListsTheProductsOfItsIndustries() throws Exception {
        // register returns the new seller's id, which each publish request sends.
        String seller = SignedIn.register(standIn.server, "13900000061", "pw1234");
        // One product under BigIndustryId 4 and one under 2; only the one under 4 is expected in
        // the channel's list.
        for (String[] p : new String[][]{{"活动扳手", "4"}, {"真丝围巾", "2"}}) {
            HttpHelper.getInstance().fetchText(ApiUrls.SERVER + "/PRODUCT_PUBLISH?UserCustomerId=" + seller
                    + "&ProductName=" + URLEncoder.encode(p[0], "UTF-8") + "&ProductPrice=18&BigIndustryId=" + p[1]);
        }
        // AppLauncher.open runs the activity and returns it once started.
        SelectBottomItemIndustryActivity channel = (SelectBottomItemIndustryActivity) AppLauncher.open(
                new Intent(RuntimeEnvironment.getApplication(), SelectBottomItemIndustryActivity.class)
                        .putExtra("name", "五金机电").putExtra("id", 2).putExtra("lot", 0.0).putExtra("lat", 0.0));
        // The two brands and one list entry come from the server's data for this channel.
        assertEquals(2, channel.industryBean.getTypes().getBrand().size());
        assertEquals(1, channel.industryBean.getTypes().getDatalist().size());
        assertEquals("活动扳手", channel.industryBean.getTypes().getDatalist().get(0).getProductName());
    }

    /** A small category's tab lists the products of its industry, narrowed by a value picked in one of its columns. */
    @Test
    public void aCategoryListsItsProductsAndAColumnValueNarrowsThem() throws Exception {
        String seller = SignedIn.register(standIn.server, "13900000062", "pw1234");
        // Two valves under big industry 1 and mid industry 11.
        for (String p : new String[]{"黄铜球阀", "不锈钢球阀"}) {
            HttpHelper.getInstance().fetchText(ApiUrls.SERVER + "/PRODUCT_PUBLISH?UserCustomerId=" + seller
                    + "&ProductName=" + URLEncoder.encode(p, "UTF-8") + "&ProductPrice=18&BigIndustryId=1&MidIndustryId=11");
        }
        // A third product under 4 > 42 that the valve tab must leave out.
        HttpHelper.getInstance().fetchText(ApiUrls.SERVER + "/PRODUCT_PUBLISH?UserCustomerId=" + seller
                + "&ProductName=" + URLEncoder.encode("活动扳手", "UTF-8") + "&ProductPrice=18&BigIndustryId=4&MidIndustryId=42");
        SelectBottomItemIndustryActivity channel = (SelectBottomItemIndustryActivity) AppLauncher.open(
                new Intent(RuntimeEnvironment.getApplication(), SelectBottomItemIndustryActivity.class)
                        .putExtra("name", "五金机电").putExtra("id", 2).putExtra("lot", 0.0).putExtra("lat", 0.0));
        channel.findViewById(R.id.rl_second).performClick(); // 泵阀
        HotProductActivity valves = (HotProductActivity) AppLauncher.open(shadowOf(channel).getNextStartedActivity());
        // Only the two valves, not the product under 42.
        assertEquals(2, valves.productList.size());
        // The second column of the valve category is titled 材质.
        assertEquals("材质", valves.secondTab.getText().toString());

        valves.findViewById(R.id.rl_second).performClick();
        // The intent is kept so the picker's result can be delivered for it.
        Intent asked = shadowOf(valves).getNextStartedActivity();
        ScreenActivity values = (ScreenActivity) AppLauncher.open(asked);
        // Two values to choose from in this column.
        assertEquals(2, values.dataList.size());
        values.listView.performItemClick(null, 1, 1); // 不锈钢
        // ScreenActivity was built on its own, so its result code and intent are handed to the
        // valve screen here as if the picker had returned.
        shadowOf(valves).receiveResult(asked, shadowOf(values).getResultCode(), shadowOf(values).getResultIntent());
        AppLauncher.settle();
        // The picked value narrows the list to one valve.
        assertEquals(1, valves.productList.size());
        assertEquals("不锈钢球阀", valves.productList.get(0).getProductName());
    }
}
