/*
 * Tests FindBusinessContactActivity against a JDK HttpServer on a free loopback port, with ApiUrls
 * pointed at it before each test and the server stopped after. The root handler answers
 * /RECOMMEND_CONTACTS_URL with one contact and every other path with 404; the second test adds a
 * /userInfoUrl context for the contact's card. Each test waits for the city list to fill, taps its
 * first data row and checks the dialog that opens.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.tornerio.dialog.UserInfoDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Finding business contacts: a tapped contact of the city page who is no friend opens their card.
 */
@RunWith(RobolectricTestRunner.class)
public class FindBusinessContactActivityTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back from getAddress when ApiUrls is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // getPath holds no query string, so any query on the contacts request still matches
            // exactly.
            boolean contacts = exchange.getRequestURI().getPath().equals("/RECOMMEND_CONTACTS_URL");
            byte[] body = (contacts ? "[{\"UserCustomerId\":\"11\",\"UserCustomerName\":\"13800000011\",\"niName\":\"李四\"}]"
                    : "").getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends the 404 with no body; the array written then has zero bytes.
            exchange.sendResponseHeaders(contacts ? 200 : 404, contacts ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ApiUrls.setServer("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // A delay of 0 stops at once without waiting for open exchanges, freeing the port for the
        // next test.
        server.stop(0);
    }

    @Test
    public void tappedCityContactOpensTheirCard() throws Exception {
        FindBusinessContactActivity activity = Robolectric.buildActivity(FindBusinessContactActivity.class).setup().get();
        // A 30-second cap; each turn idles the main looper so posted callbacks run, then sleeps so
        // the request thread can progress.
        long end = System.currentTimeMillis() + 30000;
        while (activity.cityContacts.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // Positions count header views first, so the first data row sits at the number of headers;
        // with none it is 0.
        int firstRow = activity.cityListView.getHeaderViewsCount();
        activity.cityListView.performItemClick(null, firstRow, activity.cityListView.getItemIdAtPosition(firstRow));

        assertTrue(ShadowDialog.getLatestDialog() instanceof UserInfoDialog);
    }

    /** The card of a contact whom the server sends with no mobile phone is filled past the phone. */
    @Test
    public void aCardWithNoMobilePhoneIsFilled() throws Exception {
        // The JDK server sends a request to the context with the longest matching prefix, so
        // /userInfoUrl reaches this handler and not the 404 of "/".
        server.createContext("/userInfoUrl", exchange -> {
            // The reply carries no mobile phone field at all, which is the case this test covers.
            byte[] body = "[{\"UserCustomerId\":\"11\",\"niName\":\"李四\",\"Company\":\"六〇一五金\"}]".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        FindBusinessContactActivity activity = Robolectric.buildActivity(FindBusinessContactActivity.class).setup().get();
        SignedIn.await(() -> !activity.cityContacts.isEmpty());
        int firstRow = activity.cityListView.getHeaderViewsCount();
        activity.cityListView.performItemClick(null, firstRow, activity.cityListView.getItemIdAtPosition(firstRow));

        // The dialog's decor view holds all its views, so the card's text can be searched from
        // there.
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The card is filled after its own request; showing returns null until some view shows the
        // company text.
        SignedIn.await(() -> SignedIn.showing(card, "六〇一五金") != null);
        assertNotNull(SignedIn.showing(card, "六〇一五金"));
    }
}
