package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.example.ui.wxapi.WXPayEntryActivity;
import com.tornerio.utils.RunningStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Paying an order by WeChat, with the servers' stand-in building the prepay order and the WeChat
 * stand-in answering as a user who does not pay: the order stays to pay, and the result page
 * shows it from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPaymentTest {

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
    public void unpaidWechatPaymentShowsCancelledAndLeavesTheOrderToPay() throws Exception {
        // The order is written straight into the store with status "0", unpaid, and a total of
        // 12.5. Its Id comes from the store and goes into the JSON below.
        JSONObject stored = new JSONObject();
        stored.put("UserCustomerId", "901");
        stored.put("OrderUserCustomerId", "902");
        stored.put("OrderStatus", "0");
        stored.put("MainOrderID", "M77");
        stored.put("OrderPriceAll", 12.5);
        String id = standIn.server.store.insert("orders", stored).getString("Id");
        // The order as the web page's pay call hands it over (ChamberAlertH5Activity.sendPay).
        Intent order = new Intent(RuntimeEnvironment.getApplication(), Order_PayMent_Mode_Activity.class)
                .putExtra("order", "{\"Data\":[{\"OrderID\":\"" + id + "\",\"MainOrderID\":\"M77\","
                        + "\"ProductName\":\"steel\",\"PriceAll\":12.5}]}");
        // The payment screen gets only the intent's "order" JSON, built as the web page's pay call
        // would hand it over.
        Order_PayMent_Mode_Activity payMode = Robolectric.buildActivity(Order_PayMent_Mode_Activity.class, order)
                .setup().get();

        payMode.findViewById(R.id.order_payment_mode_weixin).performClick();
        Intent answer = null;
        // The WeChat round trip is asynchronous. The loop waits up to 30 seconds in 10 ms steps,
        // idling the main looper, until the payment screen starts something.
        for (long end = System.currentTimeMillis() + 30000; answer == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            answer = shadowOf(payMode).getNextStartedActivity();
        }
        assertNotNull("WeChat gave no answer", answer);
        JSONObject prepay = standIn.server.store.table("wechatPrepays").get(0);
        // The prepay record holds the price in cents, the main order number and the order Id: 12.5
        // becomes 1250, M77 stays M77, and the stored Id is attached.
        assertEquals("1250 M77 " + id, prepay.getString("order_price") + " " + prepay.getString("out_trade_no") + " " + prepay.getString("attach"));
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());

        // The answer intent is what WeChat hands back. Building the result screen from it
        // reproduces the unpaid outcome.
        Activity result = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertEquals(result.getString(R.string.cancel_pay), ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
        // The payment screen stays open, so the buyer can still pick another way to pay.
        assertFalse(payMode.isFinishing());
        // The result page asks the server for the order (orderDetailUrl), which is still unpaid.
        ListView list = (ListView) result.findViewById(R.id.pay_result_list_view);
        // The first row is built straight from the adapter. Its number only fills in when the
        // server's order reply arrives, hence the wait.
        TextView number = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.pay_result_ordernum_tv);
        PublishProductTest.await(() -> "M77".equals(number.getText().toString()));
        assertEquals("M77", number.getText().toString());
        assertEquals(result.getString(R.string.cancel_pay), ShadowToast.getTextOfLatestToast());
        assertEquals("0", stored.getString("OrderStatus"));
    }
}
