/*
 * Checks CompanyAccountSetupActivity against a JDK HttpServer on the loopback address that logs
 * every request path. Any path starting with /companyInfoUrl gets one company record, and every
 * other path gets a one-image certificate list. setUp points ApiUrls at that server and stores a
 * UserDetail whose AccountID the company request must carry; tearDown puts the old base address
 * back and stops the server. The test waits for the description, checks the rows and the fields
 * the activity keeps, waits for the certificate image, then taps two rows by their text and checks
 * the screens they open.
 */
package com.tornerio.ui.titlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.example.ui.R;
import com.tornerio.ui.MyInfoMultiActivity;
import com.tornerio.ui.ProductKeywordActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.SignedIn;
import com.tornerio.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The company account screen asks for the company's information and certificate on entry and
 * fills its rows from the answers; the created date and the description it shows are the values
 * that its exit check compares with.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyAccountSetupActivityTest {

    private HttpServer server;
    private String oldServer;
    /**
     * Written on the server's handler thread and read by the test thread, hence the synchronized
     * add.
     */
    private final List<String> requests = new ArrayList<String>();

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which is read back from getAddress when ApiUrls
        // is set.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().toString();
                synchronized (requests) {
                    requests.add(path);
                }
                // The company's information; the certificate list holds one image.
                String answer = path.startsWith("/companyInfoUrl")
                        ? "[{\"CompanyName\":\"秦皇岛煤业\",\"CompanyDesc\":\"动力煤与块煤\",\"CreateTime\":\"2015-03-08 00:00:00\",\"WorkingModel\":\"贸易型\"}]"
                        : "[{\"Img\":\"http://127.0.0.1/c.png\"}]";
                byte[] body = answer.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        // Saved before the change so tearDown can put back the address other tests expect.
        oldServer = ApiUrls.SERVER;
        ApiUrls.setServer("http://127.0.0.1:" + server.getAddress().getPort());

        UserDetail me = new UserDetail();
        me.UserCustomerId = "42";
        me.AccountID = "9";
        me.BigIndustryName = "五金工具";
        // The stored user supplies AccountID 9 for the company request and the industry name that
        // the screen later shows as a tappable row.
        UserDetailDBManager.getManager().insert(me);
        UserSession.refresh();
        UserSession.getInstance();
    }

    @After
    public void tearDown() {
        ApiUrls.setServer(oldServer);
        server.stop(0);
    }

    @Test
    public void companyInformationFillsTheRows() throws Exception {
        CompanyAccountSetupActivity activity = Robolectric.buildActivity(CompanyAccountSetupActivity.class).setup().get();
        // Polls up to 500 times, 10 ms apart, idling the main looper each time so posted answers
        // get handled. It stops early once the description shows.
        for (int i = 0; i < 500 && !"动力煤与块煤".contentEquals(activity.introduceView.getText()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The company request carries the stored user's AccountID as AccountId.
        assertTrue(requests.toString(), requests.contains("/companyInfoUrl?AccountId=9"));
        assertEquals("秦皇岛煤业", activity.companyNameView.getText().toString());
        assertEquals("动力煤与块煤", activity.introduceView.getText().toString());
        assertEquals("动力煤与块煤", activity.companyDesc);
        // CreateTime's date and time show as the date alone, and defaultCreateTime keeps the same
        // trimmed value.
        assertEquals("2015-03-08", activity.createTimeView.getText().toString());
        assertEquals("2015-03-08", activity.defaultCreateTime);
        assertEquals("贸易型", activity.workingModel);
        // The image arrives after the text, so a second wait for the certificate to become visible
        // comes before the no-certificate view is checked.
        for (int i = 0; i < 500 && activity.certificateImage.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, activity.noCertificateView.getVisibility());

        // the industry the row shows is tapped as the row's, and opens the industry picker
        assertTrue(SignedIn.tap(activity.getWindow().getDecorView(), "五金工具"));
        assertEquals(MyInfoMultiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // 商品关键字 opens the keywords, whose fields ask for them
        assertTrue(SignedIn.tap(activity.getWindow().getDecorView(), "商品关键字"));
        // The keyword activity is built from the intent the tap started, so it gets whatever
        // extras the company screen put in it.
        ProductKeywordActivity keywords = Robolectric.buildActivity(ProductKeywordActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(R.id.product_keyword1, SignedIn.showing(keywords.getWindow().getDecorView(), "请输入关键字").getId());
    }
}
