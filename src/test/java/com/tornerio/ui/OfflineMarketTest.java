package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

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
 * The offline market (job 17), from the home page's tile (its words sit in the tile): the sellers with their
 * products, and a seller's product list.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineMarketTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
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
        MainActivity main = (MainActivity) AppLauncher.start();
        View tile = (View) main.findViewById(R.id.tv_content_title).getParent();
        assertEquals(R.id.rl_content_activity, tile.getId());
        tile.performClick();
        OfflineMarketActivity market = (OfflineMarketActivity) AppLauncher.open(shadowOf(main).getNextStartedActivity());
        assertEquals(1, market.products.size());
        assertEquals(2, market.products.get(0).getShangQings().size());
        View row = new View(market);
        row.setTag(0);
        market.filterListener.onClick(row);
        OfflineCompanyProductListActivity shop = (OfflineCompanyProductListActivity) AppLauncher.open(shadowOf(market).getNextStartedActivity());
        assertEquals(2, shop.products.size());
    }
}
