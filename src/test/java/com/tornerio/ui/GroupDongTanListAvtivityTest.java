/*
 * Tests GroupDongTanListAvtivity against a JDK HttpServer that answers every path with the same
 * three dynamics: 7 with ADDRESS, 8 with two comma-separated pictures in FileUrlAll, and 9 dated
 * 30 hours before the request. loaded opens group G1 and polls the main looper until groupInfoList
 * is filled. Each test then builds a row from the adapter by position, with no convertView or
 * parent, and checks its views or the Intent it starts.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.activity.MapViewActivity;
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
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A group's dynamics: the address shown under a dynamic opens the map at that whole address; a
 * dynamic with two pictures shows them in the grid, without the single picture's view; a dynamic
 * of 30 hours ago is dated yesterday.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupDongTanListAvtivityTest {

    /**
     * Used both in the reply and as the expected map extra, so the whole address must pass through
     * unchanged.
     */
    private static final String ADDRESS = "上海市浦东新区张江高科技园区碧波路690号";

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Row 0 is post 7, row 1 post 8 and row 2 post 9, as the tests read them by position.
            byte[] body = ("[{\"InfoId\":\"7\",\"InfoType\":\"1\",\"niName\":\"李四\",\"InfoContent\":\"到货了\","
                    + "\"UpdateTime\":\"2016-5-20 10:00:00\",\"CompanyAddress\":\"" + ADDRESS + "\"},"
                    + "{\"InfoId\":\"8\",\"InfoType\":\"1\",\"niName\":\"李四\",\"InfoContent\":\"两张图\","
                    + "\"UpdateTime\":\"2016-5-20 10:00:00\",\"FileUrlAll\":\"a.jpg,b.jpg\"},"
                    + "{\"InfoId\":\"9\",\"InfoType\":\"1\",\"niName\":\"李四\",\"InfoContent\":\"昨天到的\",\"UpdateTime\":\""
                    + new SimpleDateFormat("yyyy-M-d H:mm:ss").format(new Date(System.currentTimeMillis() - 30 * 3600 * 1000L))
                    + "\"}]").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set after start, once the chosen port is known.
        ApiUrls.setServer("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private GroupDongTanListAvtivity loaded() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDongTanListAvtivity.class);
        intent.putExtra("GroupID", "G1");
        intent.putExtra("GroupName", "煤炭圈");
        GroupDongTanListAvtivity activity = Robolectric.buildActivity(GroupDongTanListAvtivity.class, intent).setup().get();

        long end = System.currentTimeMillis() + 30000;
        // The list is empty until the answer is handled; the loop stops at 30 seconds and returns
        // the activity either way.
        while (activity.groupInfoList.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return activity;
    }

    @Test
    public void aPostWithTwoPicturesShowsTheGridAlone() throws Exception {
        // Position 1 is post 8, with two pictures.
        View row = loaded().adapter.getView(1, null, null);

        assertEquals(View.VISIBLE, row.findViewById(R.id.dongtai_move_gridview).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.dongtai_single_img_layout).getVisibility());
    }

    @Test
    public void tappedAddressOpensTheMapThere() throws Exception {
        GroupDongTanListAvtivity activity = loaded();
        View row = activity.adapter.getView(0, null, null);
        // The address text under post 7 is what is tapped.
        row.findViewById(R.id.renmai_address).performClick();

        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapViewActivity.class.getName(), map.getComponent().getClassName());
        // The map receives the whole address in the MyAddress extra.
        assertEquals(ADDRESS, map.getStringExtra("MyAddress"));
    }

    @Test
    public void aPostOf30HoursAgoIsDatedYesterday() throws Exception {
        // Position 2 is post 9, the one dated 30 hours back.
        View row = loaded().adapter.getView(2, null, null);

        assertEquals("昨天", ((TextView) row.findViewById(R.id.dongtai_time)).getText().toString());
    }
}
