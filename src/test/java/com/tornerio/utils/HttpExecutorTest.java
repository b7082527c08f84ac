/*
 * Exercises HttpExecutor.requestString and requestWithParams against a JDK HttpServer on the
 * loopback address. Each test sets the server's status and answer in fields before sending. The
 * handler records the method, URI and request body, so the tests can check what the app sent.
 * setUp points ApiUrls at the server and tearDown restores the old address. Callbacks record what
 * reached them, and the tests idle the main looper in a bounded loop until a callback is done, so
 * anything delivered through the main looper runs on the test thread.
 */
package com.tornerio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tornerio.bean.OrderListResphone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Requests that HttpExecutor runs through HttpHelper against an HTTP server on this machine, with
 * the app's addresses pointed at it, answered on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpExecutorTest {

    private HttpServer server;
    private String oldServer;
    /**
     * Read by the handler thread at reply time, so a test may change it between requests, as
     * badAnswersGoToOnError does.
     */
    private int status = 200;
    private String answer;
    private String requestLine;
    private String requestBody;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Only the last request is kept; each test sends one request at a time and waits
                // before the next.
                requestLine = exchange.getRequestMethod() + " " + exchange.getRequestURI();
                requestBody = read(exchange.getRequestBody());
                byte[] body = answer.getBytes("UTF-8");
                exchange.sendResponseHeaders(status, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        oldServer = ApiUrls.SERVER;
        ApiUrls.setServer("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        ApiUrls.setServer(oldServer);
        server.stop(0);
    }

    /**
     * Reads the stream to its end in 1 KB chunks and decodes the collected bytes as UTF-8.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** Records what reached it, and whether on the main thread. */
    private static class OrdersCallback extends HttpCallback<OrderListResphone> {
        OrderListResphone result;
        boolean failed;
        boolean done;
        boolean onMainThread;

        @Override
        public void onSuccess(OrderListResphone result) {
            this.result = result;
            finish();
        }

        @Override
        public void onError() {
            failed = true;
            finish();
        }

        private void finish() {
            // Compares loopers at the moment the callback runs, so tests can check that answers
            // and errors both arrive on the main thread.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }

    /**
     * A raw HttpCallback with no type argument; the test expects it to receive the answer's text
     * unchanged.
     */
    private static class TextCallback extends HttpCallback {
        Object result;
        boolean done;

        @Override
        public void onSuccess(Object result) {
            this.result = result;
            done = true;
        }

        @Override
        public void onError() {
            done = true;
        }
    }

    /**
     * Waits 500 rounds of 10 ms, about 5 s. Unlike the other waits in these tests, it fails the
     * test when nothing arrived.
     */
    private static void await(OrdersCallback callback) throws InterruptedException {
        for (int i = 0; i < 500 && !callback.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer reached the callback", callback.done);
    }

    @Test
    public void orderListArrivesParsedOnTheMainThread() throws Exception {
        answer = "{\"IsSuccess\":true,\"Types\":{\"OrderList\":[{\"OrderId\":\"D1001\",\"CompanyName\":\"Acme\"}]}}";
        OrdersCallback callback = new OrdersCallback();

        HttpExecutor.getInstance().requestString(ApiUrls.ORDER_LIST_URL + "&UserCustomerId=7", callback);
        await(callback);

        // ORDER_LIST_URL maps to the path /ORDER_LIST_URL? on this server. The parameter the test
        // appended therefore follows the question mark as ?&UserCustomerId=7.
        assertEquals("GET /ORDER_LIST_URL?&UserCustomerId=7", requestLine);
        assertTrue(callback.onMainThread);
        assertTrue(callback.result.isIsSuccess());
        assertEquals("D1001", callback.result.getTypes().getOrderList().get(0).getOrderId());
        assertEquals("Acme", callback.result.getTypes().getOrderList().get(0).getCompanyName());
    }

    @Test
    public void badAnswersGoToOnError() throws Exception {
        // A 500 status with a well-formed body must still end in onError and leave result null.
        status = 500;
        answer = "{\"IsSuccess\":true}";
        OrdersCallback callback = new OrdersCallback();
        HttpExecutor.getInstance().requestString(ApiUrls.ORDER_LIST_URL, callback);
        await(callback);
        assertTrue(callback.failed);
        assertTrue(callback.onMainThread);
        assertNull(callback.result);

        status = 200;
        // A 200 status whose body is not JSON of the bean's shape also ends in onError.
        answer = "<html>busy</html>";
        callback = new OrdersCallback();
        HttpExecutor.getInstance().requestString(ApiUrls.ORDER_LIST_URL, callback);
        await(callback);
        assertTrue("an answer that does not parse into the bean", callback.failed);
    }

    @Test
    public void formParametersArePostedAndARawCallbackGetsTheText() throws Exception {
        answer = "1";
        Map<String, String> params = new HashMap<String, String>();
        // The value mixes a non-ASCII character, spaces and an ampersand to exercise form
        // encoding.
        params.put("Comment", "好 & more");
        TextCallback callback = new TextCallback();

        HttpExecutor.getInstance().requestWithParams(ApiUrls.COLLECT_URL, params, null, callback);
        for (int i = 0; i < 500 && !callback.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // A POST carries the parameters in the body only, leaving nothing after the question mark.
        assertEquals("POST /COLLECT_URL?", requestLine);
        // Form encoding: the character's UTF-8 bytes E5 A5 BD become %E5%A5%BD, each space becomes
        // +, and & becomes %26.
        assertEquals("Comment=%E5%A5%BD+%26+more", requestBody);
        assertEquals("1", callback.result);
    }
}
