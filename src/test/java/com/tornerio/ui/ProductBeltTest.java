package com.tornerio.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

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
 * Industrial belts (job 16), with no position from location here, as the code's own path takes it.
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
        publish(seller, "不锈钢扳手", "4");
        publish(seller, "纯棉T恤", "2");
        ProductBeltActivity belts = (ProductBeltActivity) AppLauncher.open(
                new Intent(RuntimeEnvironment.getApplication(), ProductBeltActivity.class));
        for (int i = 0; i < 300 && belts.productList.isEmpty(); i++) {
            AppLauncher.settle();
        }
        assertEquals(3, belts.industryList.size());
        assertEquals(1, belts.productList.size());
        assertEquals("不锈钢扳手", belts.productList.get(0).getShangQingTitle());
        assertEquals("五金工具", belts.productList.get(0).getBigIndustryName()); // the row's industry, by name
    }

    private static void publish(String seller, String name, String industry) throws Exception {
        HttpHelper.getInstance().fetchText(ApiUrls.SERVER + "/PRODUCT_PUBLISH?UserCustomerId=" + seller
                + "&ProductName=" + URLEncoder.encode(name, "UTF-8") + "&ProductPrice=20&BigIndustryId=" + industry);
    }
}
