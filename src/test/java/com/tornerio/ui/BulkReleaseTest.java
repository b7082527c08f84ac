package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Jobs 21 and 25: a signed-in user publishes a coal supply from the coal board's form, with the
 * board's own category lists from the stand-in, and the board then lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class BulkReleaseTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        DetailRelaseActivity.cachedData = null;
        signIn("7001");
    }

    @After
    public void tearDown() {
        MChatApplication.getInstance().isLogin = false;
        standIn.stop();
    }

    static void signIn(String customerId) {
        UserSession user = UserSession.getInstance();
        user.userCustomerId = customerId;
        user.accountId = customerId;
        user.nickName = "王经理";
        user.companyName = "晋北煤业";
        user.mobilePhone = "13800000001";
        user.bigIndustryName = "能源";
        user.profession = "采购";
        user.city = "太原";
        user.mainProduct1 = "动力煤";
        MChatApplication.getInstance().isLogin = true;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Picks row index of the list picker that the activity (or its fragment) opened last. */
    static void pick(Activity activity, int index) {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChooseListActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", index));
    }

    @Test
    public void publishedCoalSupplyShowsOnTheCoalBoard() throws Exception {
        Intent boardIntent = new Intent(RuntimeEnvironment.getApplication(), DetailRelaseActivity.class).putExtra("style", "666");
        DetailRelaseActivity board = Robolectric.buildActivity(DetailRelaseActivity.class, boardIntent).setup().get();
        await(() -> DetailRelaseActivity.cachedData != null);

        board.findViewById(R.id.detil_relase_gonghuo_tv).performClick();
        Intent formIntent = shadowOf(board).getNextStartedActivity();
        assertEquals(ReleaseGongHuoActivity.class.getName(), formIntent.getComponent().getClassName());
        ReleaseGongHuoActivity form = Robolectric.buildActivity(ReleaseGongHuoActivity.class, formIntent).setup().get();

        form.findViewById(R.id.ciagou_btn).performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.ciagou_classify_tv).performClick();
        pick(form, 1);
        ((EditText) form.findViewById(R.id.ciagou_product_name_tv)).setText("山西主焦煤");
        ((EditText) form.findViewById(R.id.ciagou_num_tv)).setText("3000");
        ((EditText) form.findViewById(R.id.ciagou_price_tv)).setText("1680.5");
        ((TextView) form.findViewById(R.id.ciagou_time_tv)).setText("2027-01-31");
        form.findViewById(R.id.ciagou_adress_tv).performClick();
        pick(form, 2);
        form.findViewById(R.id.ciagou_factory_price_tv).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        form.findViewById(R.id.ciagou_btn).performClick();
        await(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        board.onRefresh();
        await(() -> board.dataList.size() > 0);
        assertEquals(1, board.dataList.size());
        android.widget.ListView list = board.pullDownView.getListView();
        TextView name = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.item_detail_name);
        assertTrue(name.getText().toString().startsWith("焦煤    山西主焦煤"));
    }
}
