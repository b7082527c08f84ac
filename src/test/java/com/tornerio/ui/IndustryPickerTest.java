package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.tornerio.bean.response.ChamberCommerceRow;
import com.tornerio.utils.AppState;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SerializableMap;
import com.tornerio.utils.SignedIn;
import com.tornerio.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The industry picker lists the big industries of the stand-in's data, then a big one's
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
        UserSession.getInstance().bigIndustryId = null;
        UserSession.getInstance().bigIndustryName = null;
        UserSession.getInstance().midIndustryId = null;
        UserSession.getInstance().midIndustryName = null;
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

    /**
     * Publishing opens the picker (isFromPulic_Activity=yes) for an account in 机械设备 >
     * 泵阀 with nothing picked before; a seller who keeps the shown big industry and picks only a
     * middle and a small one publishes under the account's big industry, not the fallback 4.
     */
    @Test
    public void publishingKeepsTheAccountsBigIndustry() throws Exception {
        UserSession.getInstance().bigIndustryId = "1";
        UserSession.getInstance().bigIndustryName = "机械设备";
        UserSession.getInstance().midIndustryId = "11";
        UserSession.getInstance().midIndustryName = "泵阀";
        AppState.industryParams.clear();
        SerializableMap map = new SerializableMap();
        map.setMap(new HashMap<String, String>());
        SerializableMap map1 = new SerializableMap();
        map1.setMap(new HashMap<String, String>());
        Intent publishing = new Intent().putExtra("isFromPulic_Activity", "yes").putExtra("map", map)
                .putExtra("map1", map1).putExtra("Groups", new ArrayList<ChamberCommerceRow>());
        MyInfoMultiActivity picker = Robolectric.buildActivity(MyInfoMultiActivity.class, publishing).setup().get();
        assertEquals("机械设备", picker.bigIndustryText.getText().toString());
        PublishProductTest.await(() -> picker.bigList.size() == 4 && picker.midList != null && picker.midList.size() == 2);

        picker.subListView.performItemClick(null, 0, 0);
        PublishProductTest.await(() -> picker.smallList != null && picker.smallList.size() == 2);
        picker.detListView.performItemClick(null, 1, 1);

        Intent attributes = shadowOf(picker).getNextStartedActivity();
        assertEquals(ProductAttributesActivity.class.getName(), attributes.getComponent().getClassName());
        assertEquals("1", attributes.getStringExtra("BigIndustryId"));
    }

    /**
     * The industries picked before (hangyeselected) list under the picker; tapping the fourth
     * and confirming 删除已选 removes that one.
     */
    @Test
    public void aPickedIndustryIsRemovedOnConfirm() throws Exception {
        ArrayList<Map<String, String>> picked = new ArrayList<Map<String, String>>();
        for (String mid : new String[]{"泵阀", "轴承", "离心泵", "闸阀"}) {
            HashMap<String, String> row = new HashMap<String, String>();
            row.put("BigIndustryName", "机械设备");
            row.put("MidIndustryName", mid);
            picked.add(row);
        }
        Intent intent = new Intent().putExtra("hangyeselected", picked);
        ExpandableListViewActivity picker = Robolectric.buildActivity(ExpandableListViewActivity.class, intent).setup().get();

        picker.selectedListView.performItemClick(null, 3, 3);
        ShadowDialog.getLatestDialog().findViewById(R.id.enter).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("泵阀;轴承;离心泵;", names(picker.selectedIndustries, "MidIndustryName"));
    }
}
