/*
 * Checks the path from a published coal purchase to a quote and back to the owner's records. The
 * owner publishes by posting the form fields directly with HttpExecutor, a second account then
 * opens CaigouListActivity and quotes in its dialog, and the owner signs back in to read
 * ExihibitionPurChaseOrderActivity. Each step waits with await until the list or toast it depends
 * on has arrived.
 */
package com.tornerio.ui;

import static com.tornerio.ui.BulkReleaseTest.await;
import static com.tornerio.ui.BulkReleaseTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;
import com.tornerio.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * One account's coal purchase is listed to another, who quotes on it; the owner's
 * purchase records then show the quote.
 */
@RunWith(RobolectricTestRunner.class)
public class CaigouListActivityTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
    }

    @After
    public void tearDown() {
        // The test sets this list on the application singleton, so it is cleared before the next
        // test runs.
        MChatApplication.getInstance().industryList = null;
        standIn.stop();
    }

    @Test
    public void anotherAccountQuotesAndTheOwnerSeesTheQuote() throws Exception {
        // The owner publishes as the coal purchase form sends it.
        signIn(standIn, "13900002001", "王经理");
        // The fields are the ones the coal purchase form posts to RELEASE_MT_CAIGOU.
        Map<String, String> form = new HashMap<String, String>();
        form.put("CustomerId", UserSession.getInstance().userCustomerId);
        form.put("materialId", "1");
        form.put("ProductName", "5500大卡动力煤");
        form.put("ProductCount", "5000");
        form.put("ProductPrice", "760");
        form.put("StandardJgDate", "2027-02-28");
        form.put("DeliveryAddress", "天津港");
        form.put("DeliveryCityId", "1202");
        form.put("PriceType", "2");
        // A one-element array lets the anonymous callback set the flag that await reads.
        final boolean[] published = {false};
        HttpExecutor.getInstance().requestWithParams(ApiUrls.RELEASE_MT_CAIGOU, form, RuntimeEnvironment.getApplication(),
                new HttpExecutor.ResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        published[0] = true;
                    }
                });
        await(() -> published[0]);

        // signIn clears the owner's session first, so the list is seen by the second account.
        signIn(standIn, "13900002002", "李经理");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaigouListActivity.class).putExtra("style", "666");
        CaigouListActivity list = Robolectric.buildActivity(CaigouListActivity.class, intent).setup().get();
        // The list waits for zhaoMeiList to fill before it reads its first row, after any header
        // views.
        await(() -> list.zhaoMeiList.size() > 0);
        ListView rows = list.pullDownView.getListView();
        android.view.View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        // The row shows 动力煤 rather than the ProductName that was sent.
        assertEquals("动力煤", ((TextView) row.findViewById(R.id.item_caigou_name)).getText().toString());
        // 暂无产品 is out of sight, and the filter that the user taps by its words is the box the list listens on
        assertFalse(SignedIn.showing(list.getWindow().getDecorView(), "暂无产品").getGlobalVisibleRect(new Rect()));
        assertTrue(SignedIn.tap(list.getWindow().getDecorView(), "分类"));

        // The row's quote button opens a dialog, and sending it empty is refused with the toast
        // 请输入报价说明.
        row.findViewById(R.id.item_caigou_gh).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入报价说明", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_msg)).setText("5500大卡 5000吨 745元/吨 港口现货");
        dialog.findViewById(R.id.btn_ok).performClick();
        // The quote goes out over the network, so the test waits for the success toast.
        await(() -> "报价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("报价成功", ShadowToast.getTextOfLatestToast());

        UserSession.clearSession();
        // The session is cleared before logIn so the records are the owner's own.
        SignedIn.logIn("13900002001", "secret123");
        // The industries that the home page keeps for the record screens' filter.
        MChatApplication.getInstance().industryList = new java.util.ArrayList<>();
        ExihibitionPurChaseOrderActivity mine = Robolectric.buildActivity(ExihibitionPurChaseOrderActivity.class).setup().get();
        await(() -> mine.purchases.size() > 0);
        // The owner's first purchase now reads 已有1条报价, one quote received.
        assertEquals("已有1条报价", mine.purchases.get(0).getStatus());
    }
}
