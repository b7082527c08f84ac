/*
 * Exercises the company page and the screens it opens. open builds SearchCompanyInfomationActivity
 * with a JSON companyBean, as a found company's row does. row creates and binds RecyclerView
 * holders so list items can be read and clicked. get sends a plain GET to the server to publish
 * data before the page loads. Each test then clicks a section, builds the activity it started,
 * waits for its list or text, and checks dates, titles or the next screen's class. setUp signs out
 * and starts a fresh standIn, and tearDown stops it.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.ui.R;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

/**
 * A company's page shows the registry's record, its annual reports and the products of its people;
 * its patents, lawsuits and dishonest records list the registry's records, each opening its
 * detail; its jobs show the day each was posted.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchCompanyInfomationActivityTest {

    /**
     * Used both as the company name open() sends and as the name a seller's company is updated to.
     */
    private static final String COMPANY = "江苏恒润泵阀有限公司";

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

    /** The company's page, as a found company's row opens it. */
    private static SearchCompanyInfomationActivity open() {
        // Opens the default company under id "501"; dishonestRecordsAndJobsShowTheirDays uses
        // "502" for another.
        return open(COMPANY, "501");
    }

    /**
     * companyBean is built by string concatenation with no escaping, so name and id must hold no
     * quotes or backslashes.
     */
    private static SearchCompanyInfomationActivity open(String name, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchCompanyInfomationActivity.class)
                .putExtra("companyBean", "{\"CompanyName\":\"" + name + "\",\"CompanyID\":\"" + id + "\"}");
        return Robolectric.buildActivity(SearchCompanyInfomationActivity.class, intent).setup().get();
    }

    /**
     * Builds and binds a holder for the given position without layout. The position must be below
     * the adapter's item count.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    /**
     * openStream sends the GET, and read waits for the first byte so the server has answered
     * before the test goes on. The body is ignored, and the query's values must already be
     * URL-encoded.
     */
    private static void get(String field, String query) throws Exception {
        try (InputStream in = new URL(ApiUrls.SERVER + "/" + field + "?" + query).openStream()) {
            in.read();
        }
    }

    @Test
    public void theCompanyPageShowsItsRecordAndItsPeoplesProducts() throws Exception {
        // The seller's company is set to COMPANY and one product is published. This lets the
        // company page find that product through the seller.
        String seller = SignedIn.register(standIn.server, "13900000061", "secret123");
        get("UPDATE_COMPANY_URL", "UserCustomerId=" + seller + "&CompanyName=" + URLEncoder.encode(COMPANY, "UTF-8"));
        get("PRODUCT_PUBLISH", "UserCustomerId=" + seller + "&ProductName=" + URLEncoder.encode("不锈钢离心泵", "UTF-8") + "&ProductPrice=880");
        // The page is viewed by a second, separate account.
        SignedIn.register(standIn.server, "13900000062", "secret123");
        SignedIn.logIn("13900000062", "secret123");

        SearchCompanyInfomationActivity page = open();
        View products = page.findViewById(R.id.item_search_product_layout);
        // The product section turns visible only once the seller's product has loaded.
        SignedIn.await(() -> products.getVisibility() == View.VISIBLE);

        assertEquals("周建国", ((TextView) page.findViewById(R.id.item_search_companyinfo_contact)).getText().toString());
        // the address is read inside the row that opens the map
        View address = page.findViewById(R.id.item_search_companyinfo_address_layout);
        assertEquals("江苏省南京市江宁区恒润路8号", ((TextView) address.findViewById(R.id.item_search_companyinfo_address)).getText().toString());
        // The product header must start CompanyProductList carrying the seller's id.
        page.findViewById(R.id.item_product_top_layout).performClick();
        Intent toProducts = shadowOf(page).getNextStartedActivity();
        assertEquals(CompanyProductList.class.getName(), toProducts.getComponent().getClassName());
        assertEquals(seller, toProducts.getStringExtra("UserCustomerId"));

        // The annual-reports section opens CompanyInfoDeatilActivity, whose first year row is
        // read.
        page.findViewById(R.id.ll_annual_reports).performClick();
        CompanyInfoDeatilActivity reports = Robolectric.buildActivity(CompanyInfoDeatilActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView years = (RecyclerView) reports.findViewById(R.id.company_info_year_recycler_listview);
        assertEquals("2015年度报告", ((TextView) row(years, 0).itemView.findViewById(R.id.tv_yearReport)).getText().toString());
    }

    @Test
    public void aCompanyWithNoProductsOffersNoProductRow() throws Exception {
        SignedIn.register(standIn.server, "13900000063", "secret123");
        SignedIn.logIn("13900000063", "secret123");
        SearchCompanyInfomationActivity page = open();
        // companyItem being set shows that the company record has loaded. With no products, the
        // product row must then stay GONE.
        SignedIn.await(() -> page.companyItem != null);

        // the product row read the first product and threw when it showed with none
        assertEquals(View.GONE, page.findViewById(R.id.item_search_product_layout).getVisibility());
    }

    @Test
    public void patentsAndLawsuitsListTheRegistrysRecordsAndOpenTheirDetails() throws Exception {
        SignedIn.register(standIn.server, "13900000064", "secret123");
        SignedIn.logIn("13900000064", "secret123");
        SearchCompanyInfomationActivity page = open();

        // The patents section lists 2 records. Row 1 opens its detail, whose title is filled
        // asynchronously.
        page.findViewById(R.id.ll_patent).performClick();
        CompanyPatentActivity patents = Robolectric.buildActivity(CompanyPatentActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        SignedIn.await(() -> patents.patentList.size() > 0);
        assertEquals(2, patents.patentList.size());
        row(patents.recyclerView, 1).itemView.performClick();
        CompanyPatentDetailActivity patent = Robolectric.buildActivity(CompanyPatentDetailActivity.class,
                shadowOf(patents).getNextStartedActivity()).setup().get();
        SignedIn.await(() -> patent.patentTitle.length() > 0);
        assertEquals("一种防泄漏闸阀", patent.patentTitle.getText().toString());

        // The lawsuits section lists 2 records, and row 0 starts LawsuitDetailActivity.
        page.findViewById(R.id.ll_court_decision).performClick();
        CompanyLawsuitActivity lawsuits = Robolectric.buildActivity(CompanyLawsuitActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        SignedIn.await(() -> lawsuits.lawsuitList.size() > 0);
        assertEquals(2, lawsuits.lawsuitList.size());
        row(lawsuits.recyclerView, 0).itemView.performClick();
        Intent toLawsuit = shadowOf(lawsuits).getNextStartedActivity();
        assertEquals(LawsuitDetailActivity.class.getName(), toLawsuit.getComponent().getClassName());
        // Setting up the detail screen checks that it builds from that intent without throwing.
        Robolectric.buildActivity(LawsuitDetailActivity.class, toLawsuit).setup();
    }

    @Test
    public void dishonestRecordsAndJobsShowTheirDays() throws Exception {
        SignedIn.register(standIn.server, "13900000065", "secret123");
        SignedIn.logIn("13900000065", "secret123");
        // Company "502" is the one with dishonest records. Both the list row and its detail must
        // show the day in yyyy-MM-dd form.
        SearchCompanyInfomationActivity page = open("山西晋达电缆股份有限公司", "502");
        page.findViewById(R.id.ll_credit_information).performClick();
        CompanyDishonestActivity dishonest = Robolectric.buildActivity(CompanyDishonestActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        SignedIn.await(() -> dishonest.disHonestList.size() > 0);
        assertEquals(2, dishonest.disHonestList.size());
        View first = row(dishonest.recyclerView, 0).itemView;
        assertEquals("2016-06-30", ((TextView) first.findViewById(R.id.tv_case_date)).getText().toString());
        first.performClick();
        DishonestDetailActivity detail = Robolectric.buildActivity(DishonestDetailActivity.class,
                shadowOf(dishonest).getNextStartedActivity()).setup().get();
        assertEquals("2016-06-30", ((TextView) detail.findViewById(R.id.tv_case_date_publish)).getText().toString());

        // Jobs are read from company "501"'s page, opened afresh.
        SearchCompanyInfomationActivity hengrun = open();
        hengrun.findViewById(R.id.ll_company_job).performClick();
        CompanyJobActivity jobs = Robolectric.buildActivity(CompanyJobActivity.class,
                shadowOf(hengrun).getNextStartedActivity()).setup().get();
        SignedIn.await(() -> jobs.jobList.size() > 0);
        TextView day = (TextView) row(jobs.recyclerView, 0).itemView.findViewById(R.id.top_right_txt);
        // The day is trimmed because the row's text may carry surrounding whitespace.
        assertEquals("2017-03-01", day.getText().toString().trim());
    }
}
