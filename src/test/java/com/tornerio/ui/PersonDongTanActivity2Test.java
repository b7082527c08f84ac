/*
 * Runs PersonDongTanActivity2 against a local HttpServer that answers every request with one fixed
 * JSON page holding a single event. The tests then check the activity's eventList and the rows of
 * its ListView. open builds the reply, starts the server on a free loopback port, points ApiUrls
 * at it and launches the activity for user 43. tearDown restores the earlier ApiUrls.SERVER and
 * stops the server, so oldServer has to be read before open changes the address.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.ui.R;
import com.sun.net.httpserver.HttpServer;
import com.tornerio.utils.ApiUrls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

/**
 * Another person's moments page: the first page the server answers is listed.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonDongTanActivity2Test {

    private HttpServer server;
    /**
     * Read when the test instance is built, before open calls ApiUrls.setServer, so tearDown can
     * put the previous address back for the tests that follow.
     */
    private final String oldServer = ApiUrls.SERVER;

    @After
    public void tearDown() {
        ApiUrls.setServer(oldServer);
        server.stop(0);
    }

    @Test
    public void firstPageOfMomentsIsListed() throws Exception {
        PersonDongTanActivity2 activity = open("\"EventID\":\"5\",\"EventType\":\"6\",\"InfoID\":\"5\",\"InfoTitle\":\"New stock\"");

        assertEquals(1, activity.eventList.size());
        assertEquals("New stock", activity.eventList.get(0).InfoTitle);
    }

    @Test
    public void aMomentOfEventType1IsShownAsARow() throws Exception {
        PersonDongTanActivity2 activity = open("\"EventID\":\"7\",\"EventType\":\"1\",\"InfoID\":\"7\",\"InfoTitle\":\"Joined\"");
        // Gives the main looper more time so the list lays out its rows after eventList is filled,
        // because open stops idling as soon as the list holds one entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The moment's row is laid out under the header.
        int rows = 0;
        for (int i = 0; i < activity.listView.getChildCount(); i++) {
            // Only children that hold R.id.dongtai_contain are counted, so the header row is left
            // out and one event gives a count of 1.
            rows += activity.listView.getChildAt(i).findViewById(R.id.dongtai_contain) != null ? 1 : 0;
        }
        assertEquals(1, rows);
    }

    /** Opens user 43's moments, the server answering one moment of these fields, once it is listed. */
    private PersonDongTanActivity2 open(String moment) throws Exception {
        // The caller's fields are spliced into a single EventLists entry, with the user fields
        // appended after a comma, so moment must be key-value pairs without braces.
        final byte[] answer = ("{\"ReturnCode\":\"1\",\"IsSuccess\":true,\"Types\":{\"EventLists\":[{" + moment
                + ",\"UpdateTime\":\"2016-05-04 10:00:00\",\"UserCustomerId\":\"43\",\"UserCustomerName\":\"han\",\"niName\":\"Han Meimei\"}]}}").getBytes("UTF-8");
        // Port 0 lets the system pick any free port, and the real port is read back from
        // getAddress when ApiUrls is set.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The "/" context matches every path, so whatever endpoint the activity calls gets the
        // same body, and the length sent in the headers equals the bytes written.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        });
        server.start();
        ApiUrls.setServer("http://127.0.0.1:" + server.getAddress().getPort());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonDongTanActivity2.class);
        intent.putExtra("UserCustomerId", "43");
        intent.putExtra("othersName", "Han Meimei");
        PersonDongTanActivity2 activity = Robolectric.buildActivity(PersonDongTanActivity2.class, intent).setup().get();
        // Polls at most 300 times, each time with 100 ms of looper time plus 100 ms of real sleep,
        // which gives about 30 s in the worst case. The sleep lets the background request finish,
        // and the loop stops as soon as eventList gets an entry. If it never does, the activity is
        // still returned and the assertions fail.
        for (int i = 0; i < 300 && activity.eventList.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        return activity;
    }
}
