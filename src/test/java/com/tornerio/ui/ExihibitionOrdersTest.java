/*
 * Runs an entrusted purchase end to end against a RunningStandIn. One account posts a supply
 * straight through HttpExecutor. A second account opens the board with style 888 and entrusts a
 * purchase from its first row. Each account then reaches its record screen through the exhibition
 * page. openRecords walks from ShowNetPagesActivity to CompanyReleaseActivity to the chosen record
 * screen, building each from the intent the previous one started. The shared MChatApplication
 * industry list and the static DetailRelaseActivity cache are set or reset in setUp and cleared in
 * tearDown, since both outlive a single activity.
 */
package com.tornerio.ui;

import static com.tornerio.ui.BulkReleaseTest.await;
import static com.tornerio.ui.BulkReleaseTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.tornerio.bean.response.NewProductIndexResponse;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A buyer entrusts the purchase of a plastics supply from the plastics board, and
 * each side finds its record through the exhibition page's "my releases" bar.
 */
@RunWith(RobolectricTestRunner.class)
public class ExihibitionOrdersTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        // A static field keeps its value across tests in the same run, so it is reset before the
        // board is opened.
        DetailRelaseActivity.cachedData = null;
        // The industries that the home page keeps for the record screens' filter and row labels.
        MChatApplication.getInstance().industryList = new ArrayList<>(JSON.parseArray(
                standIn.server.store.reference("homeIndustries").toJSONString(), NewProductIndexResponse.TypesBean.IndustryBean.class));
    }

    @After
    public void tearDown() {
        // Nulled so the singleton does not carry this test's industries into other test classes.
        MChatApplication.getInstance().industryList = null;
        standIn.stop();
    }

    /** The record screen that the exhibition page's bar opens, through "my releases". */
    private static <T> T openRecords(int row, Class<T> screen) {
        // Robolectric does not start activities by itself: each click only records an intent. That
        // intent is read with getNextStartedActivity and built with setup() to run the next
        // screen's lifecycle.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), ShowNetPagesActivity.class)
                .putExtra("isZHdetatil", true).putExtra("url", ApiUrls.SERVER + "/EXHIBITION_LIST_URL?");
        ShowNetPagesActivity exhibition = Robolectric.buildActivity(ShowNetPagesActivity.class, page).setup().get();
        exhibition.findViewById(R.id.item_boom_layout).performClick();
        CompanyReleaseActivity mine = Robolectric.buildActivity(CompanyReleaseActivity.class,
                shadowOf(exhibition).getNextStartedActivity()).setup().get();
        mine.findViewById(row).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        // Fails here, before the cast, if the row opened a different screen than the caller
        // expects; the raw Class cast only lets buildActivity accept the generic type.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return (T) Robolectric.buildActivity((Class) screen, next).setup().get();
    }

    @Test
    public void anEntrustedPurchaseAndTheSupplyShowInEachSidesRecords() throws Exception {
        signIn(standIn, "13900002501", "蒋经理");
        Map<String, String> supply = new HashMap<String, String>();
        supply.put("createUserId", UserSession.getInstance().userCustomerId);
        supply.put("materialId", "41");
        supply.put("enterpriseId", "821");
        supply.put("brandId", "901");
        supply.put("Currency", "1");
        supply.put("price", "8350");
        supply.put("number", "60");
        supply.put("areaId", "3201");
        supply.put("address", "南京化工园仓库");
        // A one-element array is used because the anonymous callback can capture only effectively
        // final locals; await polls it until the response arrives.
        final boolean[] done = {false};
        HttpExecutor.getInstance().requestWithParams(ApiUrls.SL_SUPPLY_RELEASE_URL, supply, RuntimeEnvironment.getApplication(),
                new HttpExecutor.ResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        done[0] = true;
                    }
                });
        await(() -> done[0]);

        signIn(standIn, "13900002502", "沈工");
        Intent boardIntent = new Intent(RuntimeEnvironment.getApplication(), DetailRelaseActivity.class).putExtra("style", "888");
        DetailRelaseActivity board = Robolectric.buildActivity(DetailRelaseActivity.class, boardIntent).setup().get();
        await(() -> board.dataList.size() > 0);
        ListView list = board.pullDownView.getListView();
        // Position getHeaderViewsCount() is the first data row, because the ListView counts its
        // header views before the adapter's items.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.item_detail_layout).performClick();
        Bulk_SlEntrustCaigouActivity entrust = Robolectric.buildActivity(Bulk_SlEntrustCaigouActivity.class,
                shadowOf(board).getNextStartedActivity()).setup().get();
        // Submitting with the quantity empty must be refused with a toast asking for the purchase
        // quantity, before the quantity 20 and the maximum price 8300 are filled in.
        entrust.findViewById(R.id.entrust_submit_btn).performClick();
        assertEquals("请输入采购数量", ShadowToast.getTextOfLatestToast());
        ((EditText) entrust.findViewById(R.id.entrust_count_et)).setText("20");
        ((EditText) entrust.findViewById(R.id.entrust_max_price_et)).setText("8300");
        entrust.findViewById(R.id.entrust_submit_btn).performClick();
        // The entrust screen finishing marks that the submit has been handled, after which its
        // success toast is checked.
        await(entrust::isFinishing);
        assertEquals("委托成功", ShadowToast.getTextOfLatestToast());

        ExihibitionDelegateOrderActivity delegations = openRecords(R.id.release_delegate_layout, ExihibitionDelegateOrderActivity.class);
        await(() -> delegations.orders.size() > 0);
        // The record carries the entrusted quantity of 20, not the supply's 60, together with the
        // enterprise name that goes with the supply's enterpriseId 821.
        assertEquals(20, delegations.orders.get(0).getNumber());
        assertEquals("中石化", delegations.orders.get(0).getEnterpriseName());

        // Switches back to the account that posted the supply: the session is cleared, and that
        // phone logs in again with "secret123".
        UserSession.clearSession();
        com.tornerio.utils.SignedIn.logIn("13900002501", "secret123");
        ExihibitionSupplyOrderActivity supplies = openRecords(R.id.release_supply_layout, ExihibitionSupplyOrderActivity.class);
        await(() -> supplies.supplyList != null && supplies.supplyList.size() > 0);
        assertEquals("HDPE", supplies.supplyList.get(0).getMaterialName());
        // The row is labelled by its industry (塑料) and dated as the screen cuts the time.
        RecyclerView.ViewHolder row = supplies.adapter.onCreateViewHolder(supplies.exhibitionRecyclerview, supplies.adapter.getItemViewType(0));
        supplies.adapter.onBindViewHolder(row, 0);
        assertEquals("HDPE  中石化  5000S", ((TextView) row.itemView.findViewById(R.id.item_tv_data_type)).getText().toString());
        assertEquals("数量：60 吨", ((TextView) row.itemView.findViewById(R.id.item_order_number)).getText().toString());
        // The expected date is today's, formatted as yyyy/MM/dd, because the supply was created
        // earlier in this same test.
        assertEquals("发布时间：" + new SimpleDateFormat("yyyy/MM/dd").format(new Date()),
                ((TextView) row.itemView.findViewById(R.id.item_order_time)).getText().toString());
    }
}
