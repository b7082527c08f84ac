package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;
import com.tornerio.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Job 72: the industry picker lists the big industries of the stand-in's data, then a big one's
 * mid industries (by their names, which the mid list shows), then a mid one's small industries.
 */
@RunWith(RobolectricTestRunner.class)
public class IndustryPickerTest {

    private RunningStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new RunningStandIn();
        UserSession.getInstance().userCustomerId = "901";
        MChatApplication.getInstance().UserKey = "k901";
    }

    @After
    public void stop() {
        standIn.stop();
    }

    static String names(java.util.List<Map<String, String>> rows, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, String> row : rows) {
            sb.append(row.get(key)).append(';');
        }
        return sb.toString();
    }

    @Test
    public void bigThenMidThenSmallIndustries() throws Exception {
        MyInfoMultiActivity picker = Robolectric.buildActivity(MyInfoMultiActivity.class).setup().get();
        PublishProductTest.await(() -> picker.bigList != null && picker.bigList.size() == 4);
        assertEquals("机械设备", picker.bigList.get(0).get("BigIndustryName"));
        // the big industry's row, which says 点击选择 while none is picked, opens its list
        assertTrue(SignedIn.tap(picker.getWindow().getDecorView(), "点击选择"));
        assertEquals(android.view.View.VISIBLE, picker.bigIndustry.getVisibility());

        picker.listView.performItemClick(null, 0, 0);
        PublishProductTest.await(() -> picker.midList != null && picker.midList.size() == 2);
        assertEquals("泵阀;轴承;", names(picker.midList, "MidIndustryName"));

        picker.subListView.performItemClick(null, 0, 0);
        PublishProductTest.await(() -> picker.smallList != null && picker.smallList.size() == 2);
        assertEquals("离心泵;闸阀;", names(picker.smallList, "SmallIndustryName"));
    }

    /**
     * The contact search's industry row (rl_industry_filter) opens its picker, MyMultiActivity,
     * which lists the big industries (BIG_INDUSTRY_URL), then a big one's mid industries, and
     * answers the mid one picked.
     */
    @Test
    public void theContactSearchsIndustryRowPicksAMidIndustry() throws Exception {
        SearchAllTypeContantsActivity search = Robolectric.buildActivity(SearchAllTypeContantsActivity.class).setup().get();
        search.findViewById(R.id.rl_industry_filter).performClick();
        MyMultiActivity picker = PublishProductTest.next(search, MyMultiActivity.class);
        PublishProductTest.await(() -> picker.bigDataList.size() == 4);
        assertEquals("机械设备", picker.bigDataList.get(0).get("BigIndustryName"));

        picker.listView.performItemClick(null, 0, 0);
        PublishProductTest.await(() -> picker.smallList != null && picker.smallList.size() == 2);
        assertEquals("泵阀;轴承;", names(picker.smallList, "MidIndustryName"));

        picker.subListView.performItemClick(null, 1, 1);
        assertEquals(6666, shadowOf(picker).getResultCode());
        assertEquals("轴承", shadowOf(picker).getResultIntent().getStringExtra("MidIndustryName"));
    }
}
