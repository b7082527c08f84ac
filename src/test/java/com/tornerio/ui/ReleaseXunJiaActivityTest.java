/*
 * Builds a DianZiProductBean and opens ShowNetPagesActivity with it, flagged as an electronics
 * product. The test follows the page's bottom button to ReleaseXunJiaActivity, fills in the
 * inquiry form, and then reads the inquiry the standIn's server stored. signIn and await are
 * borrowed from BulkReleaseTest. setUp starts a fresh standIn and tearDown stops it.
 */
package com.tornerio.ui;

import static com.tornerio.ui.BulkReleaseTest.await;
import static com.tornerio.ui.BulkReleaseTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.tornerio.bean.DianZiProductBean;
import com.tornerio.utils.RunningStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A price inquiry from an electronics product's page, its pay type picked from the
 * stand-in's list.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseXunJiaActivityTest {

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
    public void anInquiryFromAProductPageIsSentWithThePickedPayType() throws Exception {
        // BulkReleaseTest.signIn signs an account into the standIn before any screen is opened.
        signIn(standIn, "13900003101", "韩工");
        DianZiProductBean product = new DianZiProductBean();
        product.setProductID(501);
        product.setProductModel("STM32F103C8T6");
        product.setProductCategoryID(12);
        product.setCategoryName("单片机");
        product.setChangShangName("意法半导体");
        // The product page as the electronics product list opens it.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), ShowNetPagesActivity.class)
                .putExtra("data", product).putExtra("dianzi_product", true).putExtra("url", "http://mobile.example/html5/ICDetail.aspx?productID=501");
        ShowNetPagesActivity detail = Robolectric.buildActivity(ShowNetPagesActivity.class, page).setup().get();
        // The bottom button starts ReleaseXunJiaActivity carrying the product. That started intent
        // is what builds the form below.
        detail.findViewById(R.id.item_boom_layout).performClick();
        ReleaseXunJiaActivity inquiry = Robolectric.buildActivity(ReleaseXunJiaActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // typeList is loaded from the server; the pay-type dialog opened later lists it, so the
        // form is not used until it is set.
        await(() -> inquiry.typeList != null);

        // Submitting before a quantity is entered must stop at the 请输入数量 toast.
        inquiry.findViewById(R.id.ciagou_btn).performClick();
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        ((EditText) inquiry.findViewById(R.id.ciagou_num_tv)).setText("5000");
        ((EditText) inquiry.findViewById(R.id.ciagou_price_tv)).setText("6.8");
        // Item 1 is picked in the currency dialog.
        inquiry.findViewById(R.id.ciagou_currency_tv).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        inquiry.findViewById(R.id.ciagou_currency_way_tv).performClick();
        // The pay-type dialog shows the 3 entries of the loaded list. Item 1 is the one expected
        // later as PaymentType.
        assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        inquiry.findViewById(R.id.ciagou_btn).performClick();
        // The form finishes after the post succeeds. Waiting on isFinishing keeps the store read
        // after the save.
        await(inquiry::isFinishing);

        assertEquals("询价发布成功", ShadowToast.getTextOfLatestToast());
        // Index 0 of the inquiries table is read as the one inquiry this test sent.
        JSONObject sent = standIn.server.store.table("inquiries").get(0);
        assertEquals("STM32F103C8T6", sent.getString("ProductName"));
        assertEquals("货到付款", sent.getString("PaymentType"));
        assertTrue(inquiry.isFinishing());
    }
}
