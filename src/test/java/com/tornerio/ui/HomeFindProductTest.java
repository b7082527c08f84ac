package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.tornerio.utils.RunningStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home page (job 8) and the product search from it (job 9), with the servers' stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFindProductTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        // The welcome pages were seen on an earlier start.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putBoolean("guideShown", true).commit();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** The home page shows the first notice, the industry grid and the exhibitions; a tile opens its channel. */
    @Test
    public void homePageShowsNoticesIndustriesAndExhibitions() throws Exception {
        MainActivity main = (MainActivity) AppLauncher.start();
        HomeFindProductFragment home = (HomeFindProductFragment) main.fragments.get(0);
        assertEquals(2, home.noticeList.size());
        assertTrue(home.noticeText.getText().toString().matches("平台交易保障服务上线|年终展会报名开启"));
        GridView grid = home.industryGrid;
        assertEquals(standIn.server.store.reference("homeIndustries").size(), grid.getAdapter().getCount());
        assertEquals(3, home.zhList.size());
        assertEquals("华东五金机电博览会", home.zhList.get(0).getTitle());
        grid.performItemClick(null, 1, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ElectronicsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("电子电工", next.getStringExtra("name"));
    }

    /** A word that matches no product's name shows the list's own empty result. */
    @Test
    public void aWordThatMatchesNoneShowsTheEmptyResult() throws Exception {
        publish("铜闸阀", "40");
        MainActivity main = (MainActivity) AppLauncher.start();
        main.findViewById(R.id.search_top_edit).performClick();
        SearchByKeyWords search = (SearchByKeyWords) AppLauncher.open(shadowOf(main).getNextStartedActivity());
        SoleProductListActivity list = searchFor(search, "轮胎");
        assertEquals("暂无相关商情", ((TextView) list.findViewById(R.id.custom_empty_tv1)).getText().toString());
    }

    private SoleProductListActivity searchFor(SearchByKeyWords search, String word) throws Exception {
        EditText input = search.keywordInput;
        input.setText(word);
        search.findViewById(R.id.search_by_keywords_main_layout_Btn).performClick();
        SoleProductListActivity list = (SoleProductListActivity) AppLauncher.open(shadowOf(search).getNextStartedActivity());
        // The lists are made once location answers (with no position here), on AMap's own thread.
        for (int i = 0; i < 300 && list.findViewById(R.id.product_recyclerView) == null; i++) {
            AppLauncher.settle();
        }
        AppLauncher.settle();
        return list;
    }

    /** A product as the publish form (Public_Activity) sends it, kept by the stand-in. */
    private void publish(String name, String price) {
        JSONObject p = new JSONObject();
        p.put("UserCustomerId", "77");
        p.put("AccountId", "7");
        p.put("ProductName", name);
        p.put("ProductPrice", price);
        p.put("BigIndustryId", "2");
        p.put("MidIndustryId", "21");
        p.put("isTrad", "1");
        standIn.server.store.insert("products", p);
    }
}
