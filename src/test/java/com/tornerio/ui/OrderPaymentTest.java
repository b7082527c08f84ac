package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.ui.R;
import com.example.ui.wxapi.WXPayEntryActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tornerio.utils.ApiUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Paying an order by WeChat, with the app's server on this machine building the prepay order and
 * the WeChat stand-in answering as a user who does not pay.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPaymentTest {

    private HttpServer server;
    private String oldServer;
    private String payRequest;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String answer = "{}";
                if (exchange.getRequestURI().getPath().equals("/WECHAT_ORDER_PAY_URL")) {
                    payRequest = exchange.getRequestURI().getRawQuery();
                    answer = "{\"retcode\":0,\"prepayid\":\"wx201\",\"noncestr\":\"n1\",\"timestamp\":\"1500000000\","
                            + "\"package\":\"Sign=WXPay\",\"sign\":\"s1\"}";
                }
                byte[] body = answer.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        oldServer = ApiUrls.SERVER;
        ApiUrls.setServer("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        ApiUrls.setServer(oldServer);
        server.stop(0);
    }

    @Test
    public void unpaidWechatPaymentShowsCancelledAndLeavesTheOrderToPay() throws Exception {
        // The order as the web page's pay call hands it over (ChamberAlertH5Activity.sendPay).
        Intent order = new Intent(RuntimeEnvironment.getApplication(), Order_PayMent_Mode_Activity.class)
                .putExtra("order", "{\"Data\":[{\"OrderID\":\"D1001\",\"MainOrderID\":\"M77\","
                        + "\"ProductName\":\"steel\",\"PriceAll\":12.5}]}");
        Order_PayMent_Mode_Activity payMode = Robolectric.buildActivity(Order_PayMent_Mode_Activity.class, order)
                .setup().get();

        payMode.findViewById(R.id.order_payment_mode_weixin).performClick();
        Intent answer = null;
        for (long end = System.currentTimeMillis() + 30000; answer == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            answer = shadowOf(payMode).getNextStartedActivity();
        }
        assertNotNull("WeChat gave no answer", answer);
        assertEquals("order_price=1250&product_name=steel&out_trade_no=M77&attach=D1001", payRequest);
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());

        Activity result = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertEquals(result.getString(R.string.cancel_pay), ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
        assertFalse(payMode.isFinishing());
    }
}
