/*
 * Starts a JDK HttpServer on a free loopback port, handles every path itself and points ApiUrls at
 * it. stop() restores the previous address and stops the server, so each instance must be stopped
 * once its test ends. Given one fixed answer, every request gets that text with status 200;
 * without one, the request path is looked up in replies. handle stores each request's body and
 * request line in volatile fields that the test thread reads.
 */
package com.tornerio.utils;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * An HTTP server on this machine that the app's addresses point at while a test runs: it answers
 * every request with one text, or each path with its text in replies (404 for others), and keeps
 * the last request it got.
 */
public final class LocalServer implements HttpHandler {

    private final HttpServer server;
    private final String oldServer;
    private final String answer;
    /**
     * Volatile because the server's worker thread writes these and the test thread reads them
     * after waiting.
     */
    public volatile String requestLine;
    public volatile String requestBody;
    /** Answers by path, when the server was made without one answer. */
    public final Map<String, String> replies = new ConcurrentHashMap<String, String>();

    public LocalServer() throws IOException {
        this(null);
    }

    public LocalServer(String answer) throws IOException {
        this.answer = answer;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
        oldServer = ApiUrls.SERVER;
        ApiUrls.setServer("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        InputStream body = exchange.getRequestBody();
        byte[] buffer = new byte[1024];
        for (int n; (n = body.read(buffer)) != -1; ) {
            in.write(buffer, 0, n);
        }
        // The body is read fully before replying, so requestBody holds the whole form.
        requestBody = in.toString("UTF-8");
        requestLine = exchange.getRequestMethod() + " " + exchange.getRequestURI();
        // A fixed answer wins over replies. The lookup uses the path alone, so the query string
        // never changes which reply is chosen.
        String reply = answer != null ? answer : replies.get(exchange.getRequestURI().getPath());
        byte[] bytes = (reply == null ? "" : reply).getBytes("UTF-8");
        // A missing reply becomes an empty body with status 404: with replies holding only /A, a
        // request for /B gets 404 and length 0.
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Runs the main looper until the app has handled the answer as done tells. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms without throwing, so callers check the outcome
        // themselves.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public void stop() {
        ApiUrls.setServer(oldServer);
        server.stop(0);
    }
}
