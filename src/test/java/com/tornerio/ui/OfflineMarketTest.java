package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

/**
 * The offline market, from the home page's tile (its words sit in the tile): the sellers with their
 * company, address and products, a product's page, and a seller's product list; the list is measured
 * as wide as the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineMarketTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        // commit writes synchronously, so the flag is already stored when the first activity of
        // the test is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putBoolean("guideShown", true).commit();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void aSellerOfTheMarketOpensOnItsProducts() throws Exception {
        String seller = SignedIn.register(standIn.server, "13900000051", "pw1234");
        String account = standIn.server.store.first("account", "UserCustomerId", seller).getString("AccountID");
        for (String name : new String[]{"铝合金门窗", "防盗门"}) {
            HttpHelper.getInstance().fetchText(ApiUrls.SERVER + "/PRODUCT_PUBLISH?UserCustomerId=" + seller + "&AccountId=" + account
                    + "&ProductName=" + URLEncoder.encode(name, "UTF-8") + "&ProductPrice=300");
        }
        // The publish calls send no image, so every stored product gets one here, after
        // publishing.
        for (JSONObject p : standIn.server.store.table("products")) {
            p.put("ProductImage", "http://x/files/door.jpg"); // a product's picture is what opens its page
        }
        HttpHelper.getInstance().fetchText(ApiUrls.SERVER + "/UPDATE_COMPANY_URL?UserCustomerId=" + seller + "&CompanyName="
                + URLEncoder.encode("恒通门窗厂", "UTF-8") + "&CompanyAddress=" + URLEncoder.encode("佛山市南海区大沥镇", "UTF-8"));
        // A second account does the browsing, so the seller appears in the market as someone
        // else's shop.
        SignedIn.register(standIn.server, "13900000052", "pw1234");
        SignedIn.logIn("13900000052", "pw1234");
        MainActivity main = (MainActivity) AppLauncher.start();
        // The tile is reached through its title's parent, and the id check fails at once if the
        // title sits elsewhere in the layout.
        View tile = (View) main.findViewById(R.id.tv_content_title).getParent();
        assertEquals(R.id.rl_content_activity, tile.getId());
        tile.performClick();
        OfflineMarketActivity market = (OfflineMarketActivity) AppLauncher.open(shadowOf(main).getNextStartedActivity());
        // Both products belong to the one seller, so the market holds one entry with two products
        // under it.
        assertEquals(1, market.products.size());
        assertEquals(2, market.products.get(0).getShangQings().size());
        // A holder for position 0 is created and bound by hand to read the row's text without
        // depending on a layout pass.
        RecyclerView.ViewHolder seen = market.listView.getAdapter().createViewHolder(market.listView, 0);
        market.listView.getAdapter().bindViewHolder(seen, 0);
        assertEquals("恒通门窗厂", ((TextView) seen.itemView.findViewById(R.id.item_companyName_txt)).getText().toString());
        assertEquals("佛山市南海区大沥镇", ((TextView) seen.itemView.findViewById(R.id.item_om_center_area)).getText().toString());
        // a product's picture opens its page
        seen.itemView.findViewById(R.id.item_boom_om_img1).performClick();
        ShowNetPagesActivity page = (ShowNetPagesActivity) AppLauncher.open(shadowOf(market).getNextStartedActivity());
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url.startsWith(ApiUrls.productPreviewUrl));
        assertTrue(HttpHelper.getInstance().fetchText(url).contains("铝合金门窗"));
        // A bare View tagged with position 0 is handed to filterListener in place of the first
        // row.
        View row = new View(market);
        row.setTag(0);
        market.filterListener.onClick(row);
        OfflineCompanyProductListActivity shop = (OfflineCompanyProductListActivity) AppLauncher.open(shadowOf(market).getNextStartedActivity());
        assertEquals(2, shop.products.size());
    }

    /** The market's list is measured as wide as it is laid out, with no measure-spec mode in its width. */
    @Test
    public void theListIsMeasuredAsWideAsTheScreen() throws Exception {
        OfflineMarketActivity market = Robolectric.buildActivity(OfflineMarketActivity.class).setup().get();
        // Idling the main looper lets the pending layout run, so getWidth is set before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(market.listView.getWidth() > 0);
        // getMeasuredWidthAndState also carries state bits above the size; equality with getWidth,
        // say 480 and 480, means no bits are set and the measured size matches the laid-out one.
        assertEquals(market.listView.getWidth(), market.listView.getMeasuredWidthAndState());
    }
}
