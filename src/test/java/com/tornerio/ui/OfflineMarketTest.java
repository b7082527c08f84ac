package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
 * The offline market (job 17): the sellers with their products, and a seller's product list.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineMarketTest {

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
    public void aSellerOfTheMarketOpensOnItsProducts() throws Exception {
        String seller = SignedIn.register(standIn.server, "13900000051", "pw1234");
        String account = standIn.server.store.first("account", "UserCustomerId", seller).getString("AccountID");
        for (String name : new String[]{"铝合金门窗", "防盗门"}) {
            HttpHelper.getInstance().fetchText(ApiUrls.SERVER + "/PRODUCT_PUBLISH?UserCustomerId=" + seller + "&AccountId=" + account
                    + "&ProductName=" + URLEncoder.encode(name, "UTF-8") + "&ProductPrice=300");
        }
        OfflineMarketActivity market = (OfflineMarketActivity) AppLauncher.open(
                new Intent(RuntimeEnvironment.getApplication(), OfflineMarketActivity.class));
        assertEquals(1, market.products.size());
        assertEquals(2, market.products.get(0).getShangQings().size());
        View row = new View(market);
        row.setTag(0);
        market.filterListener.onClick(row);
        OfflineCompanyProductListActivity shop = (OfflineCompanyProductListActivity) AppLauncher.open(shadowOf(market).getNextStartedActivity());
        assertEquals(2, shop.products.size());
    }
}
