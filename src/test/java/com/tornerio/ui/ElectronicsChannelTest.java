package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.cim.client.android.CIMConnectorService;
import com.galvanix.ichat.db.ElectronicsBrandDBManager;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;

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
 * The electronics channel, its products filtered by a brand, and publishing a supply of a
 * component picked from it.
 */
@RunWith(RobolectricTestRunner.class)
public class ElectronicsChannelTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        // commit writes the flag synchronously, so it is stored before any screen is opened.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putBoolean("guideShown", true).commit();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void aSupplyOfAPickedComponentIsPublished() throws Exception {
        SignedIn.register(standIn.server, "13900000031", "pw1234");
        SignedIn.logIn("13900000031", "pw1234");
        Application app = RuntimeEnvironment.getApplication();
        // The CIM service is created by hand and its binder registered with the shadow
        // application, so the app's bind to CIMConnectorService receives this instance.
        CIMConnectorService service = Robolectric.buildService(CIMConnectorService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CIMConnectorService.class),
                service.onBind(new Intent(app, CIMConnectorService.class)));
        AppLauncher.open(new Intent(app, MainActivity.class)); // the home page keeps the makers on the phone
        // The brand list must be in ElectronicsBrandDBManager before the brand filter is used
        // further down.
        FeedTest.await(() -> !ElectronicsBrandDBManager.getManager().queryBrandList().isEmpty());
        ElectronicsActivity channel = (ElectronicsActivity) AppLauncher.open(
                new Intent(RuntimeEnvironment.getApplication(), ElectronicsActivity.class).putExtra("name", "电子电工").putExtra("id", 3));
        assertEquals(2, channel.adList.size());
        assertEquals("集成电路", channel.dataList.get(0).getCategoryName()); // the category grid, asked of the app's server
        channel.findViewById(R.id.gonghuo_tv).performClick();
        ElectronicsCaiGouOrGongHuoActivity form = (ElectronicsCaiGouOrGongHuoActivity) AppLauncher.open(shadowOf(channel).getNextStartedActivity());
        // Submitting the form with no product must only show the product-name prompt.
        form.findViewById(R.id.ciagou_btn).performClick();
        assertEquals("请输入产品名", ShadowToast.getTextOfLatestToast());

        // The product field is found by its hint text and tapped, which opens the picker for a
        // result; that intent is kept to hand the result back.
        assertTrue(SignedIn.tap(form.getWindow().getDecorView(), "请输入产品名"));
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        DianziProductActivity picker = (DianziProductActivity) AppLauncher.open(pick);
        assertEquals(4, picker.products.size());
        assertTrue(SignedIn.tap(picker.getWindow().getDecorView(), "分类")); // the picker's class filter, by its word
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        RecyclerView rows = (RecyclerView) picker.findViewById(R.id.detil_relase_listview);
        // The RecyclerView is measured and laid out by hand at 1080×1920 so that its first row
        // exists as a child view.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).findViewById(R.id.dianzi_item_ll).performClick();
        // Results are not passed between separately built activities, so the picker's result is
        // given to the form manually.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("STM32F103C8T6-单片机-意法半导体", ((TextView) form.findViewById(R.id.ciagou_productname_tv)).getText().toString());

        ((EditText) form.findViewById(R.id.ciagou_number_ev)).setText("500");
        ((EditText) form.findViewById(R.id.ciagou_price_ev)).setText("6.5");
        assertTrue(SignedIn.tap(form.getWindow().getDecorView(), "请选择币种"));
        // Item 1 of the currency list and item 0 of the payment list give the currency and payment
        // values checked in the stored supply below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(SignedIn.tap(form.getWindow().getDecorView(), "请选择支付方式类型"));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        form.findViewById(R.id.ciagou_btn).performClick();
        AppLauncher.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // A successful publish also finishes the form.
        assertTrue(form.isFinishing());
        JSONObject supply = standIn.server.store.table("electronicsSupplies").get(0);
        assertEquals("STM32F103C8T6", supply.getString("ProductName"));
        assertEquals("人民币", supply.getString("Cunrrency"));
        assertEquals("款到发货", supply.getString("PaymentType"));

        // the channel's products: the brand filter lists the makers, and one picked narrows the list
        channel.findViewById(R.id.cp_ll).performClick();
        // The product list opened from the channel starts with all four products before any brand
        // filter is applied.
        DianziProductActivity products = (DianziProductActivity) AppLauncher.open(shadowOf(channel).getNextStartedActivity());
        assertEquals(4, products.products.size());
        products.findViewById(R.id.dianzi_pp_tv).performClick();
        AppLauncher.settle();
        ListView brands = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.brand_list_view);
        assertEquals(4, brands.getCount());
        // A positive height shows that the popup's list was laid out, not only filled.
        assertTrue(brands.getHeight() > 0);
        brands.performItemClick(null, 0, 0); // 国巨 (Yageo), first by its letter G
        AppLauncher.settle();
        assertEquals(1, products.products.size());
        assertEquals("RC0603FR-0710KL", products.products.get(0).getProductModel());

        // an application's category is picked by its name, and shows what it holds
        assertTrue(SignedIn.tap(channel.getWindow().getDecorView(), "应用"));
        ElectronicsApplyActivity apply = (ElectronicsApplyActivity) AppLauncher.open(shadowOf(channel).getNextStartedActivity());
        assertTrue(SignedIn.tap(apply.getWindow().getDecorView(), "消费电子"));
        AppLauncher.settle(1, 0);
        // Once the tap's work has settled, the consumer-electronics category must show this
        // sub-entry.
        assertNotNull(SignedIn.showing(apply.getWindow().getDecorView(), "小家电与可穿戴"));
    }
}
