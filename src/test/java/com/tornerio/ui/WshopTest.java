package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 66 and 67: the micro-shop's page shows the shop and its products' count, and opens the
 * shop's settings; the shop's name is changed there (an empty one is refused); the decoration
 * page, left before its templates come, just closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WshopTest {

    private RunningStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new RunningStandIn();
        UserSession.getInstance().userCustomerId = "801";
        MChatApplication.getInstance().UserKey = "k801";
        JSONObject p = new JSONObject();
        p.put("UserCustomerId", "801");
        p.put("ProductName", "角磨机");
        p.put("IsXiaJia", "1");
        standIn.server.store.insert("products", p);
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void theShopPageShowsTheShopAndItsProducts() throws Exception {
        WshopActivity shop = Robolectric.buildActivity(WshopActivity.class).setup().get();
        TextView count = (TextView) shop.findViewById(R.id.tv_product_num);
        PublishProductTest.await(() -> "1".equals(count.getText().toString()));
        assertEquals("1", count.getText().toString());
        assertEquals(UserSession.getInstance().storeName, ((TextView) shop.findViewById(R.id.tv_wshop_name)).getText().toString());
        shop.findViewById(R.id.ll_shop_manage).performClick();
        assertEquals(ShopManagementActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theShopIsRenamedAndAnEmptyNameRefused() throws Exception {
        ShopManagementActivity settings = Robolectric.buildActivity(ShopManagementActivity.class).setup().get();
        settings.findViewById(R.id.shopName_linear).performClick();
        UpdateShopActivity rename = PublishProductTest.next(settings, UpdateShopActivity.class);
        EditText name = (EditText) rename.findViewById(R.id.update_shop_name_edit);
        name.setText("  ");
        rename.findViewById(R.id.title_right_tv).performClick();
        assertTrue(!rename.isFinishing());
        name.setText("老王五金");
        rename.findViewById(R.id.title_right_tv).performClick();
        PublishProductTest.await(rename::isFinishing);
        assertEquals("老王五金", standIn.server.store.first("shops", "UserCustomerId", "801").getString("StoreName"));

        settings.findViewById(R.id.shopRenovation_linear).performClick();
        ShopRenovationActivity decoration = PublishProductTest.next(settings, ShopRenovationActivity.class);
        decoration.findViewById(R.id.imageView_back).performClick();
        assertTrue(decoration.isFinishing());
    }
}
