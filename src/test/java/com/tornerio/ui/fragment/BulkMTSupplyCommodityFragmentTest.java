/*
 * Checks the type 666 supply form in ReleaseGongHuoActivity against a LocalServer. The server is
 * given the success body to answer with and records the request line and body. The pickers' data
 * goes into the static DetailRelaseActivity.cachedData before the activity starts, and tearDown
 * clears it so it cannot reach the next test. The steps run in order: pickers, text fields, date,
 * then a first submit refused for lack of a price type. Only after the price type is picked does
 * the submit post the form and close the screen.
 */
package com.tornerio.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.galvanix.ichat.bean.UserDetail;
import com.tornerio.bean.CommonBaseBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.ui.DetailRelaseActivity;
import com.tornerio.ui.ReleaseGongHuoActivity;
import com.tornerio.utils.UserSession;
import com.tornerio.utils.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The type-"666" supply release: the form that ReleaseGongHuoActivity shows checks its fields,
 * posts them to the release address and closes on the server's success.
 */
@RunWith(RobolectricTestRunner.class)
public class BulkMTSupplyCommodityFragmentTest {

    private LocalServer server;

    @After
    public void tearDown() {
        server.stop();
        DetailRelaseActivity.cachedData = null;
    }

    @Test
    public void filledFormIsPostedAndSuccessClosesTheScreen() throws Exception {
        server = new LocalServer("{\"IsSuccess\":true,\"ReturnCode\":\"1\",\"Message\":\"发布成功\"}");
        CommonBaseBean coal = new CommonBaseBean();
        // Id and AreaId are both 11, and this one bean fills all three lists, so the posted
        // materialId, DeliveryCityId and PriceType each read 11.
        coal.setId(11);
        coal.setAreaId(11);
        coal.setAreaName("秦皇岛");
        coal.setMaterialName("动力煤");
        coal.setPriceType("出厂价");
        List<CommonBaseBean> list = new ArrayList<CommonBaseBean>();
        list.add(coal);
        DetailRelaseActivity.cachedData = new CommonTypeBean<CommonBaseBean>();
        DetailRelaseActivity.cachedData.setProductType(list);
        DetailRelaseActivity.cachedData.setAreaData(list);
        DetailRelaseActivity.cachedData.setPriceType(list);
        // The signed-in user, as the login stores it and the launcher loads it.
        UserDetail me = new UserDetail();
        me.UserCustomerId = "42";
        // Inserted and then refreshed, so the session picks up customer id 42, which is posted as
        // CustomerId.
        UserDetailDBManager.getManager().insert(me);
        UserSession.refresh();
        UserSession.getInstance();

        final ReleaseGongHuoActivity activity = Robolectric.buildActivity(ReleaseGongHuoActivity.class,
                new Intent().putExtra("strType", "666")).setup().get();
        BulkMTSupplyCommodityFragment form = (BulkMTSupplyCommodityFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The category and delivery pickers answer with the position picked.
        form.onActivityResult(201, 0, new Intent().putExtra("data", 0));
        form.onActivityResult(302, 0, new Intent().putExtra("data", 0));
        ((EditText) activity.findViewById(R.id.ciagou_product_name_tv)).setText("块煤");
        ((EditText) activity.findViewById(R.id.ciagou_num_tv)).setText("30");
        ((EditText) activity.findViewById(R.id.ciagou_price_tv)).setText("12.5");
        // The validity date is set with the date dialog's 设置 button, which must stand on screen.
        activity.findViewById(R.id.ciagou_time_tv).performClick();
        android.widget.Button set = ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        // The dialog's buttons are laid out only after the main looper runs, so it is idled before
        // the size check.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(set.isShown() && set.getHeight() > 0);
        set.performClick();
        // Lets the picked date be written back into the field before it is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        String date = ((TextView) activity.findViewById(R.id.ciagou_time_tv)).getText().toString();

        activity.findViewById(R.id.ciagou_btn).performClick();
        // A submit without a price type is refused with this toast and the screen stays open.
        assertEquals("请选择价格类型", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.ciagou_factory_price_tv).performClick();
        // Item 0 is the cached entry's price type, which the field then shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("出厂价", ((TextView) activity.findViewById(R.id.ciagou_factory_price_tv)).getText().toString());
        activity.findViewById(R.id.ciagou_btn).performClick();
        // The post runs asynchronously, and the screen closes only on the server's success.
        LocalServer.await(activity::isFinishing);

        // The release address is called with an empty query string; the fields travel in the body.
        assertEquals("POST /RELEASE_MT_SUPPLY?", server.requestLine);
        for (String pair : new String[]{"CustomerId=42", "materialId=11", "DeliveryCityId=11", "PriceType=11",
                "ProductCount=30", "ProductPrice=12.5", "StandardJgDate=" + date}) {
            // Checked as substrings, so the order of fields in the body does not matter.
            assertTrue(pair + " in " + server.requestBody, server.requestBody.contains(pair));
        }
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
