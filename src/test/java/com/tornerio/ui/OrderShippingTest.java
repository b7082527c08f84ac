package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;
import com.tornerio.view.PullDownView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A paid order that a buyer placed shows on the seller's to-ship page; the seller opens
 * it and ships it with a courier and tracking number, and the buyer's order is shipped.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderShippingTest {

    private RunningStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new RunningStandIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void theSellerShipsAPaidOrder() throws Exception {
        String seller = SignedIn.register(standIn.server, "13900000701", "shop701");
        String buyer = SignedIn.register(standIn.server, "13900000702", "buy702");
        // Status "1" is the paid, to-ship state, which the detail page below waits for as
        // orderState 1.
        String id = placeOrder(seller, buyer, "1");
        SignedIn.logIn("13900000701", "shop701");

        OrderManagementActivity orders = Robolectric.buildActivity(OrderManagementActivity.class).setup().get();
        // The shipped orders list is static on its fragment, so it is read from the class. The
        // wait ends once it holds the one order.
        PublishProductTest.await(() -> OrderManagementShippedFragment.shippedOrders != null
                && OrderManagementShippedFragment.shippedOrders.size() == 1);
        // the running orders' tabs are reached by their words
        RunningFragment running = (RunningFragment) orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RunningFragment).findFirst().get();
        // Tapping a tab's word moves the running pager, and 待付款 must land on page 1.
        assertTrue(SignedIn.tap(orders.getWindow().getDecorView(), "待付款"));
        assertEquals(1, running.viewPager.getCurrentItem());
        assertTrue(SignedIn.tap(orders.getWindow().getDecorView(), "待发货"));
        ListView list = ((PullDownView) orders.findViewById(R.id.order_management_main_all_pulldownview)).getListView();
        // The click goes to position 2 with id 2, where the single order's row sits in this list.
        list.performItemClick(null, 2, 2);

        OrderDetailActivity detail = PublishProductTest.next(orders, OrderDetailActivity.class);
        // Shipping needs the courier list loaded as well as the to-ship state, so the wait covers
        // both.
        PublishProductTest.await(() -> detail.kuaiDiCompanies != null && detail.orderState == 1);
        detail.findViewById(R.id.order_detail_shouhou_text).performClick();
        Dialog ship = ShadowDialog.getLatestDialog();
        // Confirming before a courier and number are chosen must leave the order paid, still
        // status "1".
        ship.findViewById(R.id.order_ender_btn).performClick();
        assertEquals("1", standIn.server.store.first("orders", "Id", id).getString("OrderStatus"));
        Spinner couriers = (Spinner) ship.findViewById(R.id.order_logistics_company_list);
        // The spinner's listener is called directly with position 0, the first courier, which the
        // store later shows as 顺丰速运.
        couriers.getOnItemSelectedListener().onItemSelected(couriers, null, 0, 0);
        ((EditText) ship.findViewById(R.id.order_logistics_code_edit)).setText("SF7010001");
        ship.findViewById(R.id.order_ender_btn).performClick();
        PublishProductTest.await(() -> "已发货".equals(detail.titleText.getText().toString()));

        JSONObject shipped = standIn.server.store.first("orders", "Id", id);
        // Shipping moves the status from "1" to "2" and stores the courier and tracking number.
        assertEquals("2", shipped.getString("OrderStatus"));
        assertEquals("顺丰速运", shipped.getString("LogisticsCompany"));
        assertEquals("SF7010001", shipped.getString("LogisticsNO"));
        assertEquals("已发货", detail.titleText.getText().toString());
        // the shipped order's page, opened again, copies its number and offers its deletion, by their words
        OrderDetailActivity shippedPage = Robolectric.buildActivity(OrderDetailActivity.class, detail.getIntent()).setup().get();
        PublishProductTest.await(() -> shippedPage.orderState == 2);
        assertTrue(SignedIn.tap(shippedPage.getWindow().getDecorView(), "复制订单号"));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SignedIn.tap(shippedPage.getWindow().getDecorView(), "删除订单"));
        assertEquals("是否删除此订单?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    /**
     * The order search: on order management's search, a word of no product shows no result;
     * a word of the buyer's product finds the seller's unpaid order, whose page closes it.
     */
    @Test
    public void theSellerFindsAnUnpaidOrderByAWordAndClosesIt() throws Exception {
        String seller = SignedIn.register(standIn.server, "13900000703", "shop703");
        String buyer = SignedIn.register(standIn.server, "13900000704", "buy704");
        // Status "0" makes the order unpaid, which the detail page later titles 待付款.
        String id = placeOrder(seller, buyer, "0");
        SignedIn.logIn("13900000703", "shop703");

        OrderManagementActivity orders = Robolectric.buildActivity(OrderManagementActivity.class).setup().get();
        orders.findViewById(R.id.image_right_search).performClick();
        SearchByKeyWords search = PublishProductTest.next(orders, SearchByKeyWords.class);
        EditText word = (EditText) search.findViewById(R.id.search_by_keywords_main_layout_text);
        View none = search.findViewById(R.id.no_search_result_layout);
        // 水泥 matches no product, so the no-result layout must become visible.
        word.setText("水泥");
        search.findViewById(R.id.search_by_keywords_main_layout_Btn).performClick();
        PublishProductTest.await(() -> none.getVisibility() == View.VISIBLE);
        word.setText("电钻");
        search.findViewById(R.id.search_by_keywords_main_layout_Btn).performClick();
        ListView list = ((PullDownView) search.findViewById(R.id.order_listview_pull)).getListView();
        // The wait is for more than two rows, so that the click at position 2 below has a row to
        // hit.
        PublishProductTest.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        assertEquals(View.GONE, none.getVisibility());
        list.performItemClick(null, 2, 2);

        OrderDetailActivity detail = PublishProductTest.next(search, OrderDetailActivity.class);
        PublishProductTest.await(() -> "待付款".equals(detail.titleText.getText().toString()));
        // On an unpaid order the same button closes it, which sets the stored status to "-1".
        detail.findViewById(R.id.order_detail_shouhou_text).performClick();
        PublishProductTest.await(() -> "-1".equals(standIn.server.store.first("orders", "Id", id).getString("OrderStatus")));
        assertEquals("-1", standIn.server.store.first("orders", "Id", id).getString("OrderStatus"));
    }

    /**
     * The refund: the seller refuses a refund that the buyer asked, and the reason typed,
     * with its '&', reaches the order whole.
     */
    @Test
    public void theSellerRefusesARefundWithItsReason() throws Exception {
        String seller = SignedIn.register(standIn.server, "13900000705", "shop705");
        String buyer = SignedIn.register(standIn.server, "13900000706", "buy706");
        // Status "7" is a refund the buyer asked for, so the detail page offers the refusal
        // dialog.
        String id = placeOrder(seller, buyer, "7");
        SignedIn.logIn("13900000705", "shop705");

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new android.content.Intent().putExtra("OrderId", id)).setup().get();
        PublishProductTest.await(() -> detail.orderState == 7);
        detail.findViewById(R.id.order_detail_shouhou_text).performClick();
        Dialog refuse = ShadowDialog.getLatestDialog();
        ((EditText) refuse.findViewById(R.id.order_return_edit)).setText("型号不符&已拆封");
        refuse.findViewById(R.id.order_ender_btn).performClick();
        PublishProductTest.await(() -> "-1".equals(standIn.server.store.first("orders", "Id", id).getString("OrderStatus")));

        assertEquals("型号不符&已拆封", standIn.server.store.first("orders", "Id", id).getString("sellReason"));
    }

    /**
     * The order search's next page: eleven orders of a Chinese word show ten rows, the footer
     * brings the eleventh by the same word, and the search history keeps the word as typed.
     */
    @Test
    public void theOrderSearchsNextPageAsksTheSameWord() throws Exception {
        String seller = SignedIn.register(standIn.server, "13900000705", "shop705");
        String buyer = SignedIn.register(standIn.server, "13900000706", "buy706");
        // Eleven unpaid orders are one more than a first page of ten rows, leaving exactly one for
        // the next page.
        for (int i = 0; i < 11; i++) {
            placeOrder(seller, buyer, "0");
        }
        SignedIn.logIn("13900000705", "shop705");

        OrderManagementActivity orders = Robolectric.buildActivity(OrderManagementActivity.class).setup().get();
        orders.findViewById(R.id.image_right_search).performClick();
        SearchByKeyWords search = PublishProductTest.next(orders, SearchByKeyWords.class);
        ((EditText) search.findViewById(R.id.search_by_keywords_main_layout_text)).setText("电钻");
        search.findViewById(R.id.search_by_keywords_main_layout_Btn).performClick();
        ListView list = ((PullDownView) search.findViewById(R.id.order_listview_pull)).getListView();
        PublishProductTest.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 10);
        ListAdapter rows = list.getAdapter();
        int firstPage = rows.getCount();
        // The adapter's last view is clicked, and that click must fetch the next page with the
        // same word.
        rows.getView(firstPage - 1, null, list).performClick();
        PublishProductTest.await(() -> list.getAdapter().getCount() > firstPage);
        // The next page adds exactly one row, the eleventh order.
        assertEquals("the next page's order", firstPage + 1, list.getAdapter().getCount());
        // The search history keeps the Chinese word as typed, not in its encoded form.
        assertEquals("电钻", PreferenceManager.getDefaultSharedPreferences(search).getString("order_search_history", ""));
    }

    /** An order of the seller's product (电钻, two at 199) that the buyer placed, in this status. */
    private String placeOrder(String seller, String buyer, String status) {
        JSONObject order = new JSONObject();
        order.put("UserCustomerId", seller);
        order.put("StoreName", "七〇一五金店");
        order.put("OrderUserCustomerId", buyer);
        order.put("userName", "王买家");
        order.put("OrderStatus", status);
        order.put("OrderPriceAll", 398);
        order.put("Freight", 0);
        order.put("OrderTime", "2026-12-14 09:00:00");
        order.put("PaymentTime", "2026-12-14 09:05:00");
        JSONObject line = new JSONObject();
        line.put("productName", "电钻");
        line.put("price", 199);
        line.put("num", 2);
        line.put("productImage", "");
        order.put("Products", new JSONArray(java.util.Collections.<Object>singletonList(line)));
        return standIn.server.store.insert("orders", order).getString("Id");
    }
}
