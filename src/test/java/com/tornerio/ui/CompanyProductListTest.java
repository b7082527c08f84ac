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
import com.tornerio.utils.ApiUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A company's product window: the first page of its products fills the grid, and the product
 * series behind the category menu load after it.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyProductListTest {

    private HttpServer server;
    private final Map<String, String> replies = new HashMap<String, String>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String reply = replies.get(exchange.getRequestURI().getPath());
            byte[] body = (reply == null ? "" : reply).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ApiUrls.setServer("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void firstPageFillsTheGridAndTheSeriesFollow() throws Exception {
        replies.put("/companyGetproduct", "[{\"ShangQingID\":\"88\",\"ShangQingTitle\":\"精煤\",\"Price\":\"620\","
                + "\"T_Name\":\"唐山\",\"ShangQingImg1\":\"\"},{\"ShangQingID\":\"89\",\"ShangQingTitle\":\"焦炭\","
                + "\"Price\":\"1500.5\",\"T_Name\":\"\",\"ShangQingImg1\":\"\"}]");
        replies.put("/companyGetProductListAddress", "[{\"ProductSeriesID\":\"3\",\"ProductSeriesName\":\"煤炭\","
                + "\"ProductSmallSeriesList\":[{\"ProductSmallSeriesID\":\"31\",\"ProductSmallSeriesName\":\"精煤\"}]}]");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyProductList.class);
        intent.putExtra("AccountID", "7");
        intent.putExtra("companyName", "华北煤业有限公司");
        CompanyProductList activity = Robolectric.buildActivity(CompanyProductList.class, intent).setup().get();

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
}
