/*
 * Covers the discovery page in two of its modes, picked by the iSearchKey extra. With 1, its
 * search text leads to SearchByKeywordResultActivity, then to SearchAllTypeCompanyActivity, whose
 * first row must open SearchCompanyInfomationActivity with the company as JSON. With 2, it shows
 * industry rows headed 热门行业, and a tab opens SoleProductListActivity listing products by industry.
 * RecyclerView rows are made by creating and binding a holder directly, so they can be read and
 * clicked without layout.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ui.R;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

/**
 * The discovery page's company search finds the registry's companies by a word and opens
 * the one tapped; its product search heads its industries.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchByCompanyOrProductOrContasctsActivityTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        SignedIn.out();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void aWordFindsTheCompanyAndItsRowOpensIt() throws Exception {
        SignedIn.register(standIn.server, "13900000051", "secret123");
        SignedIn.logIn("13900000051", "secret123");

        Intent hubIntent = new Intent(RuntimeEnvironment.getApplication(), SearchByCompanyOrProductOrContasctsActivity.class)
                .putExtra("iSearchKey", 1);
        // iSearchKey 1 opens company search; the second test passes 2 for the product page.
        SearchByCompanyOrProductOrContasctsActivity hub = Robolectric.buildActivity(SearchByCompanyOrProductOrContasctsActivity.class, hubIntent).setup().get();
        hub.findViewById(R.id.tv_search_text).performClick();
        SearchByKeywordResultActivity keyword = Robolectric.buildActivity(SearchByKeywordResultActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        ((EditText) keyword.findViewById(R.id.tv_search_text)).setText("泵阀");
        // Clicking the result row with the typed word must start the company list, checked by
        // class name.
        keyword.findViewById(R.id.rl_search_by_keyword_result).performClick();
        Intent toList = shadowOf(keyword).getNextStartedActivity();
        assertEquals(SearchAllTypeCompanyActivity.class.getName(), toList.getComponent().getClassName());

        SearchAllTypeCompanyActivity list = Robolectric.buildActivity(SearchAllTypeCompanyActivity.class, toList).setup().get();
        RecyclerView rows = list.findViewById(R.id.search_company_result_recyclerview);
        // The company list fills asynchronously, so the test waits for at least one item.
        SignedIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        RecyclerView.Adapter adapter = rows.getAdapter();
        // Creating and binding the holder for position 0 gives a real row view to read and click.
        RecyclerView.ViewHolder row = adapter.createViewHolder(rows, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);

        assertEquals("江苏恒润泵阀有限公司", ((TextView) row.itemView.findViewById(R.id.item_company_name)).getText().toString());
        row.itemView.performClick();
        Intent toCompany = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchCompanyInfomationActivity.class.getName(), toCompany.getComponent().getClassName());
        // companyBean is a JSON string; the found company's CompanyID is expected as "501".
        assertEquals("501", new JSONObject(toCompany.getStringExtra("companyBean")).getString("CompanyID"));
    }

    /**
     * The 查产品 page's industries (HotIndustry) are headed 热门行业, over the first one's name and tabs only;
     * a tab lists the products published under its industry, whether or not their names hold the tab's.
     */
    @Test
    public void theProductPagesIndustriesAreHeaded() throws Exception {
        String seller = SignedIn.register(standIn.server, "13900000052", "secret123");
        // Each product is published with a plain GET, its name URL-encoded as UTF-8 and its
        // industry ids given. The wrench goes under another industry than the valve, so it must
        // not appear on the first tab.
        for (String[] p : new String[][]{{"中线蝶阀DN150", "1", "11"}, {"活动扳手", "4", "42"}}) {
            HttpHelper.getInstance().fetchText(ApiUrls.SERVER + "/PRODUCT_PUBLISH?UserCustomerId=" + seller + "&ProductName="
                    + URLEncoder.encode(p[0], "UTF-8") + "&ProductPrice=18&BigIndustryId=" + p[1] + "&MidIndustryId=" + p[2]);
        }
        SearchByCompanyOrProductOrContasctsActivity hub = Robolectric.buildActivity(SearchByCompanyOrProductOrContasctsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchByCompanyOrProductOrContasctsActivity.class).putExtra("iSearchKey", 2)).setup().get();
        RecyclerView rows = hub.findViewById(R.id.search_product_recyclerview);
        // Waits for at least two items so both the first and second rows can be bound.
        SignedIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        RecyclerView.Adapter adapter = rows.getAdapter();
        RecyclerView.ViewHolder first = adapter.createViewHolder(rows, adapter.getItemViewType(0));
        adapter.bindViewHolder(first, 0);
        RecyclerView.ViewHolder second = adapter.createViewHolder(rows, adapter.getItemViewType(1));
        adapter.bindViewHolder(second, 1);

        // The heading must be the first row's first child, so it sits above the industry's name
        // and tabs. The second row must carry no heading.
        assertSame(((ViewGroup) first.itemView).getChildAt(0), SignedIn.showing(first.itemView, "热门行业"));
        assertNull(SignedIn.showing(second.itemView, "热门行业"));

        // Tapping the 泵阀 tab starts SoleProductListActivity. AppLauncher.open and
        // HomeFindProductTest.shown build it and wait until it is shown.
        assertTrue(SignedIn.tap(first.itemView, "泵阀"));
        SoleProductListActivity list = HomeFindProductTest.shown((SoleProductListActivity) AppLauncher.open(shadowOf(hub).getNextStartedActivity()));
        RecyclerView products = list.findViewById(R.id.product_recyclerView);
        // Only the valve is listed, though its name does not contain 泵阀, because products are
        // chosen by industry and not by name.
        assertEquals(1, products.getAdapter().getItemCount());
        RecyclerView.ViewHolder product = products.getAdapter().createViewHolder(products, products.getAdapter().getItemViewType(0));
        products.getAdapter().bindViewHolder(product, 0);
        assertEquals("中线蝶阀DN150", ((TextView) product.itemView.findViewById(R.id.mtv_item_product_list_name)).getText().toString());
    }
}
