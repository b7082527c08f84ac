/*
 * Starts a small HTTP server on the loopback address, points AppConfig's serverUrl at it and
 * drives HttpAPIRequester against the message send path. The server's handler keeps the decoded
 * request body in posted and always answers with the same JSON, sent with whatever status code the
 * test has put in status. A Responser collects the callbacks. await spins the main looper until
 * onSuccess or onFailed has set done, so the asserts run only after the request has fully
 * finished.
 */
package com.galvanix.ichat.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.galvanix.cim.nio.constant.CIMConstant;
import com.galvanix.ichat.app.URLConstant;
import com.galvanix.ichat.bean.Page;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tornerio.utils.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A chat server request (as a message is sent) against an HTTP server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpAPIRequesterTest {

	private HttpServer server;

	private String posted;

	/**
	 * Each test gets a new instance, so this starts at 200 every time; only the error test changes
	 * it, and it does so before the request starts.
	 */
	private int status = 200;

	@Before
	public void setUp() throws IOException {
		// Port 0 lets the system pick a free port, and the real port is read back from getAddress
		// when serverUrl is built.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext(URLConstant.MESSAGE_SEND_URL, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				// The body is URL-decoded as a whole, so an encoded ampersand inside a value shows
				// up as a plain one and the checks can compare readable text.
				posted = URLDecoder.decode(HttpAPIRequester.read(exchange.getRequestBody()), "UTF-8");
				byte[] body = ("{\"code\":\"200\",\"message\":\"ok\",\"data\":{\"id\":\"g1\",\"createTime\":\"1700000000000\"},"
						+ "\"page\":{\"currentPage\":1,\"count\":1}}").getBytes("UTF-8");
				exchange.sendResponseHeaders(status, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		AppConfig.getInstance().serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private static class Responser implements HttpAPIResponser {
		boolean requested;
		Object data;
		Page page;
		String code;
		Exception failure;
		boolean done;

		@Override
		public Map<String, Object> getRequestParams() {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("content", "你好 & 再见");
			params.put("sender", "a1");
			// A null value is expected to be left out of the body, which the format check asserts.
			params.put("format", null);
			return params;
		}

		@Override
		public void onRequest() {
			requested = true;
		}

		@Override
		public void onSuccess(Object data, List<?> list, Page page, String code, String message) {
			this.data = data;
			this.page = page;
			this.code = code;
			done = true;
		}

		@Override
		public void onFailed(Exception e) {
			failure = e;
			done = true;
		}
	}

	private static void await(Responser r) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (!r.done && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			// The callbacks are awaited by idling the main looper, because under Robolectric
			// queued main-thread work runs only then; the 30 second deadline bounds the wait.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("no answer", r.done);
	}

	@Test
	public void postsTheParametersAndHandsBackTheAnswer() throws Exception {
		Responser r = new Responser();
		new HttpAPIRequester(r).execute(new TypeReference<JSONObject>() {
		}.getType(), null, URLConstant.MESSAGE_SEND_URL);
		await(r);

		assertTrue(r.requested);
		assertTrue(posted, posted.contains("content=你好 & 再见"));
		assertTrue(posted, posted.contains("sender=a1"));
		assertTrue(posted, !posted.contains("format"));
		assertEquals(CIMConstant.ReturnCode.CODE_200, r.code);
		assertEquals("g1", ((JSONObject) r.data).getString("id"));
		assertEquals(1, r.page.count);
	}

	@Test
	public void aServerErrorIsAFailure() throws Exception {
		status = 500;
		Responser r = new Responser();
		// With status 500 the requester must call onFailed, which leaves code null because
		// onSuccess never ran.
		new HttpAPIRequester(r).execute(null, null, URLConstant.MESSAGE_SEND_URL);
		await(r);

		assertNotNull(r.failure);
		assertNull(r.code);
	}
}
