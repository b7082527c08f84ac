/*
 * Tests how the product window loads against canned HTTP replies. The first test uses
 * LocalServer's fixed replies for products and series. The second uses its own HttpServer that
 * serves products ten to a page. The first test checks that a short page marks the end through
 * noMoreData and that the categories load after the grid. The second loads up to the last page,
 * leaves the activity and comes back, then checks that no product id appears twice. Both tests
 * wait on the activity's public fields rather than on its views.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.example.ui.R;
import com.sun.net.httpserver.HttpServer;
import com.tornerio.bean.Product;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.LocalServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A company's product window: the first page of its products fills the grid, and the product
 * series behind the category menu load after it.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyProductListTest {

    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = new LocalServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firstPageFillsTheGridAndTheSeriesFollow() throws Exception {
        // Only two products, fewer than ten, so this first page is also the last; the second
        // product has an empty place name and a decimal price.
        server.replies.put("/companyGetproduct", "[{\"ShangQingID\":\"88\",\"ShangQingTitle\":\"精煤\",\"Price\":\"620\","
                + "\"T_Name\":\"唐山\",\"ShangQingImg1\":\"\"},{\"ShangQingID\":\"89\",\"ShangQingTitle\":\"焦炭\","
                + "\"Price\":\"1500.5\",\"T_Name\":\"\",\"ShangQingImg1\":\"\"}]");
        // One series holding one small series, which the category menu reads.
        server.replies.put("/companyGetProductListAddress", "[{\"ProductSeriesID\":\"3\",\"ProductSeriesName\":\"煤炭\","
                + "\"ProductSmallSeriesList\":[{\"ProductSmallSeriesID\":\"31\",\"ProductSmallSeriesName\":\"精煤\"}]}]");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyProductList.class);
        intent.putExtra("AccountID", "7");
        intent.putExtra("companyName", "华北煤业有限公司");
        CompanyProductList activity = Robolectric.buildActivity(CompanyProductList.class, intent).setup().get();

        // Waits up to 30 seconds for categoryLoaded, idling the main looper between 10 ms sleeps;
        // the series load after the products, so once the flag is true the grid is filled as well.
        long end = System.currentTimeMillis() + 30000;
        while (!activity.categoryLoaded && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        GridView grid = (GridView) activity.findViewById(R.id.recomm_business);
        assertEquals(2, grid.getAdapter().getCount());
        TextView name = (TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.trade_leads_item_name);
        assertEquals("精煤", name.getText().toString());
        // Fewer than ten products: this was the last page.
        assertTrue(activity.noMoreData);
        assertTrue(activity.categoryLoaded);
        assertEquals("煤炭", activity.categories.get(0).getProductSeriesName());
    }

    @Test
    public void comingBackShowsEachProductOnce() throws Exception {
        // The company's products, ten a page: page 1 full, page 2 the last three.
        HttpServer pages = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Port 0 lets the system choose a free loopback port, and ApiUrls is pointed at it below.
        pages.createContext("/", exchange -> {
            StringBuilder json = new StringBuilder("[");
            if (exchange.getRequestURI().getPath().equals("/companyGetproduct")) {
                // A query containing &page=2 is answered with ids 11 to 13 (first 11, three
                // items), and any other query with ids 1 to 10 (first 1, ten items); other paths
                // get an empty array.
                int first = exchange.getRequestURI().getQuery().contains("&page=2") ? 11 : 1;
                for (int id = first; id < first + (first == 1 ? 10 : 3); id++) {
                    // A comma goes before each item once the builder holds more than the opening
                    // bracket, that is, before every item but the first.
                    json.append(json.length() > 1 ? "," : "").append("{\"ShangQingID\":\"" + id + "\",\"ShangQingTitle\":\"精煤\",\"Price\":\"620\","
                            + "\"T_Name\":\"唐山\",\"ShangQingImg1\":\"\"}");
                }
            }
            byte[] body = json.append("]").toString().getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count of the UTF-8 body, not its character count,
            // since the titles are Chinese.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        pages.start();
        ApiUrls.setServer("http://127.0.0.1:" + pages.getAddress().getPort());
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyProductList.class);
            intent.putExtra("AccountID", "7");
            ActivityController<CompanyProductList> controller = Robolectric.buildActivity(CompanyProductList.class, intent).setup();
            CompanyProductList activity = controller.get();
            // Page 1's ten products give eleven entries; entries can be null, and the count at the
            // end skips those.
            LocalServer.await(() -> activity.products.size() == 11);
            // the grid scrolled to its end asks for the next page, the last
            activity.loadProducts();
            // noMoreData turns true when the page of three, fewer than ten, arrives.
            LocalServer.await(() -> activity.noMoreData);

            // After leaving and coming back, the list must grow past 13 entries, which means
            // products were loaded again.
            controller.pause().stop().restart().start().resume();
            LocalServer.await(() -> activity.products.size() > 13);
            List<String> shown = new ArrayList<String>();
            for (Product product : activity.products) {
                if (product != null) {
                    shown.add(product.getShangQingID());
                }
            }
            // The set of ids is the same size as the list only if no id appears twice; null
            // entries were left out first.
            assertEquals(new HashSet<String>(shown).size(), shown.size());
        } finally {
            // Stopped in finally so that the server is shut down even when an assertion fails.
            pages.stop(0);
        }
    }
}
