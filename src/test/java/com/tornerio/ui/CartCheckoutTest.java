/*
 * Follows the trade path from a product's business page to payment under Robolectric, against a
 * RunningStandIn server. Each test registers a seller, who publishes a product through a plain
 * HTTP request, and a buyer, who logs in. It then opens BusinessMsgSendActivity through
 * AppLauncher and works its buttons, menu or web view bridge. checkOut chains the cart, the cart
 * page's order link and the bridge's sendPay to reach Order_PayMent_Mode_Activity, storing the
 * buyer in a field that the payment tests read afterwards. AppLauncher.settle follows each step
 * that hands work to the looper, before the store is checked.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.example.ui.wxapi.WXPayEntryActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * The business page's inquiry and cart, the cart page and its checkout through the page's bridge
 * and paying the order, with the servers' stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {

    private RunningStandIn standIn;
    /**
     * Set by checkOut; the payment tests read it only after calling checkOut.
     */
    private String buyer;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        // Every test starts with guideShown set in the "settings" preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putBoolean("guideShown", true).commit();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Added to the cart, checked out on the cart page: one unpaid order for the seller; WeChat leaves it unpaid. */
    @Test
    public void aProductAddedToTheCartIsOrderedAndWechatLeavesItToPay() throws Exception {
        Order_PayMent_Mode_Activity pay = checkOut();
        // A new buyer has no recharges, so the wallet shows the insufficient-balance hint.
        assertEquals("余额不足", ((TextView) pay.findViewById(R.id.change_purse_hint_tv)).getText().toString());
        pay.findViewById(R.id.order_payment_mode_weixin).performClick();
        AppLauncher.settle();
        Intent answer = shadowOf(pay).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Opening the WeChat answer screen does not mark the order paid: OrderStatus stays "0".
        AppLauncher.open(answer);
        assertEquals("0", standIn.server.store.first("orders", "OrderUserCustomerId", buyer).getString("OrderStatus"));
    }

    /** The wallet pays the order against the balance the stand-in keeps; the order is then paid. */
    @Test
    public void theWalletPaysAgainstItsBalance() throws Exception {
        // The recharge is filled only after checkOut, since checkOut is what registers the buyer
        // and sets buyer.
        JSONObject recharge = new JSONObject();
        Order_PayMent_Mode_Activity pay = checkOut();
        recharge.put("UserCustomerId", buyer);
        recharge.put("RechargeCash", "200.00");
        recharge.put("PayState", "1");
        // A recharge of 200.00 with PayState "1" is stored for the buyer behind the open pay
        // screen.
        standIn.server.store.insert("recharges", recharge);
        // The pay screen is opened again with its own intent so that it reads the new balance; the
        // earlier screen loaded before the recharge existed.
        pay = (Order_PayMent_Mode_Activity) AppLauncher.open(pay.getIntent());
        pay.findViewById(R.id.order_payment_mode_change_purse).performClick();
        // The wallet choice opens a popup, and its confirm button pays.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_confirm_pay).performClick();
        AppLauncher.settle();
        JSONObject order = standIn.server.store.first("orders", "OrderUserCustomerId", buyer);
        assertEquals("1", order.getString("OrderStatus"));
        // The paid order records payType "3" for the wallet.
        assertEquals("3", order.getString("payType"));
    }

    /** An inquiry typed on the business page is posted, kept for the product and shown on its page; an empty one, or one over 150 characters, is not sent. */
    @Test
    public void anInquiryOnTheBusinessPageIsKeptAndShownOnTheProductsPage() throws Exception {
        String seller = SignedIn.register(standIn.server, "13900000023", "pw1234");
        // Publishes the seller's product by a direct request, with the name URL-encoded as UTF-8.
        HttpHelper.getInstance().fetchText(ApiUrls.SERVER + "/PRODUCT_PUBLISH?UserCustomerId=" + seller
                + "&ProductName=" + URLEncoder.encode("镀锌角钢", "UTF-8") + "&ProductPrice=12");
        String product = standIn.server.store.first("products", "UserCustomerId", seller).getString("Id");
        SignedIn.register(standIn.server, "13900000024", "pw1234");
        SignedIn.logIn("13900000024", "pw1234");
        BusinessMsgSendActivity business = (BusinessMsgSendActivity) AppLauncher.open(
                new Intent(RuntimeEnvironment.getApplication(), BusinessMsgSendActivity.class)
                        .putExtra("shangqingid", product).putExtra("UserCustomerId", seller));
        // An empty inquiry starts no service, so nothing is sent.
        business.findViewById(R.id.send_bt).performClick();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // One over the page's 150 characters is refused with the page's limit.
        ((EditText) business.findViewById(R.id.msg_edit)).setText(new String(new char[151]).replace('\0', '价'));
        business.findViewById(R.id.send_bt).performClick();
        assertEquals("评论内容不能超过150字", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        ((EditText) business.findViewById(R.id.msg_edit)).setText("50吨起订价多少?");
        business.findViewById(R.id.send_bt).performClick();
        // The inquiry is sent by a started service, which FeedTest.runStartedService runs here;
        // settle then lets the answer reach the page.
        FeedTest.runStartedService();
        AppLauncher.settle();
        assertEquals("50吨起订价多少?", standIn.server.store.first("inquiries", "ShangQingID", product).getString("XunJiaContent"));
        // The page's handler takes the kept inquiry and reloads the page to show it.
        assertTrue(shadowOf((WebView) business.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("&commentCollback=1"));

        // The page's share link (praiseOrShare 2) shares the product to the moments; it is kept.
        ((JsObject) shadowOf((WebView) business.findViewById(R.id.webview)).getJavascriptInterface("jsObject")).praiseOrShare(2);
        // The share runs off the main thread, so this polls the store for up to 30 seconds without
        // idling the looper.
        for (int i = 0; i < 300 && standIn.server.store.table("shares").isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals(product, standIn.server.store.first("shares", "InfoId", product).getString("InfoId"));
        // The product's detail page served by the server includes the kept inquiry.
        assertTrue(HttpHelper.getInstance().fetchText(ApiUrls.PRODUCT_DETAIL_URL + product).contains("50吨起订价多少?"));
    }

    /** The business page's menu entry 收藏 keeps the product among the buyer's favourites and says so. */
    @Test
    public void theMenusCollectionKeepsTheProduct() throws Exception {
        String seller = SignedIn.register(standIn.server, "13900000025", "pw1234");
        HttpHelper.getInstance().fetchText(ApiUrls.SERVER + "/PRODUCT_PUBLISH?UserCustomerId=" + seller
                + "&ProductName=" + URLEncoder.encode("热轧槽钢", "UTF-8") + "&ProductPrice=30");
        String product = standIn.server.store.first("products", "UserCustomerId", seller).getString("Id");
        String buyer = SignedIn.register(standIn.server, "13900000026", "pw1234");
        SignedIn.logIn("13900000026", "pw1234");
        BusinessMsgSendActivity business = (BusinessMsgSendActivity) AppLauncher.open(
                new Intent(RuntimeEnvironment.getApplication(), BusinessMsgSendActivity.class)
                        .putExtra("shangqingid", product).putExtra("UserCustomerId", seller));
        // The more button opens a popup menu whose adapter items are maps; the row whose
        // "menu_name" matches is clicked.
        business.findViewById(R.id.imageview_more).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview_pop_menu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if ("收藏".equals(((Map<?, ?>) menu.getAdapter().getItem(i)).get("menu_name"))) {
                menu.performItemClick(null, i, i);
            }
        }
        // Polls up to 100 rounds of AppLauncher.settle(1, 20) until a favourite is stored, then
        // settles once more so the toast is shown.
        for (int i = 0; i < 100 && standIn.server.store.table("favorites").isEmpty(); i++) {
            AppLauncher.settle(1, 20);
        }
        AppLauncher.settle();
        assertEquals(product, standIn.server.store.first("favorites", "UserCustomerId", buyer).getString("InfoID"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    /** Seller publishes, the buyer adds it to the cart on its business page and checks out: the pay screen. */
    private Order_PayMent_Mode_Activity checkOut() throws Exception {
        String seller = SignedIn.register(standIn.server, "13900000021", "pw1234");
        HttpHelper.getInstance().fetchText(ApiUrls.SERVER + "/PRODUCT_PUBLISH?UserCustomerId=" + seller
                + "&ProductName=" + URLEncoder.encode("不锈钢法兰", "UTF-8") + "&ProductPrice=60&ProductNum=9");
        String product = standIn.server.store.first("products", "UserCustomerId", seller).getString("Id");
        buyer = SignedIn.register(standIn.server, "13900000022", "pw1234");
        SignedIn.logIn("13900000022", "pw1234");

        BusinessMsgSendActivity business = (BusinessMsgSendActivity) AppLauncher.open(
                new Intent(RuntimeEnvironment.getApplication(), BusinessMsgSendActivity.class)
                        .putExtra("shangqingid", product).putExtra("UserCustomerId", seller)
                        .putExtra("shangqing_isTrad", "1"));
        // The first tap must find its button and leave exactly one cart row for the buyer.
        assertTrue(SignedIn.tap(business.getWindow().getDecorView(), "加入购物车"));
        AppLauncher.settle();
        assertEquals(1, standIn.server.store.find("cart", c -> buyer.equals(c.getString("UserCustomerId"))).size());
        assertTrue(SignedIn.tap(business.getWindow().getDecorView(), "加入购物车"));
        // After the second tap, the activity the page started is opened as the cart page.
        ChamberAlertH5Activity cart = (ChamberAlertH5Activity) AppLauncher.open(shadowOf(business).getNextStartedActivity());

        // The cart page, and its checkout link followed as the web view follows it.
        WebView web = (WebView) cart.findViewById(R.id.webview);
        // The cart page's URL is fetched directly rather than rendered; the same URL with
        // &action=order places the order.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(HttpHelper.getInstance().fetchText(url).contains("不锈钢法兰"));
        String placed = HttpHelper.getInstance().fetchText(url + "&action=order");
        // The order id sits between the page's sendPay("1", 0, ' call and ');</script>, and 17 is
        // the length of that prefix, so a page holding sendPay("1", 0, 'A1');</script> yields A1.
        String order = placed.substring(placed.indexOf("sendPay(\"1\", 0, '") + 17, placed.indexOf("');</script>"));
        List<JSONObject> orders = standIn.server.store.find("orders", o -> buyer.equals(o.getString("OrderUserCustomerId")));
        assertEquals(1, orders.size());
        // The order's UserCustomerId is the seller, while OrderUserCustomerId is the buyer.
        assertEquals(seller, orders.get(0).getString("UserCustomerId"));

        // The page's script calls the bridge, on the web view's own thread.
        ((ChamberAlertH5Activity.JsObject) shadowOf(web).getJavascriptInterface("jsObject")).sendPay("1", 0, order);
        // settle lets the bridge's posted work start the pay screen, which is then opened and
        // returned.
        AppLauncher.settle();
        return (Order_PayMent_Mode_Activity) AppLauncher.open(shadowOf(cart).getNextStartedActivity());
    }
}
