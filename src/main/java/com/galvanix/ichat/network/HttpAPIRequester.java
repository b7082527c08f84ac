/*
 * Sends form-encoded POST requests to the chat server from a shared three-thread pool. The
 * instance execute first calls onRequest and getRequestParams on the caller's thread. A worker
 * then posts the request and parses the JSON answer's code, message, data, dataList and page into
 * the requested types. The result, or any exception, is posted back to the responser on the main
 * thread. The static execute sends without reading the answer. Both paths use post for the form
 * and its 200 check, and read to collect the body.
 */
package com.galvanix.ichat.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvanix.ichat.bean.Page;
import com.tornerio.utils.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a request to the chat server's HTTP side and hands the answer to its responser.
 *
 * The address is AppConfig.serverUrl followed by the path (URLConstant). The parameters go as a
 * form (application/x-www-form-urlencoded, UTF-8); the answer is a JSON object:
 * {"code":"200","message":"...","data":{...},"dataList":[...],"page":{...}}.
 */
public class HttpAPIRequester {

	/**
	 * Shared by all instances and by the static execute; at most three requests run at once.
	 */
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

	/**
	 * Used as both the connect and the read timeout, 15 seconds each.
	 */
	private static final int TIMEOUT = 15 * 1000;

	/**
	 * Must be set before the instance execute; the no-argument constructor leaves it null.
	 */
	protected HttpAPIResponser responser;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public HttpAPIRequester() {
	}

	public HttpAPIRequester(HttpAPIResponser responser) {
		this.responser = responser;
	}

	/**
	 * Posts the responser's parameters to path; "data" is read as dataType and "dataList" as
	 * dataListType (either may be null, and is then not read).
	 */
	public void execute(final Type dataType, final Type dataListType, final String path) {
		// Runs on the caller's thread before the request is queued.
		responser.onRequest();
		final Map<String, Object> params = responser.getRequestParams();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject json = JSON.parseObject(post(path, params));
					final String code = json.getString("code");
					final String message = json.getString("message");
					// getString on a nested object returns its JSON text, which is parsed again
					// into the wanted type.
					String data = json.getString("data");
					String dataList = json.getString("dataList");
					String page = json.getString("page");
					// With dataType null, "data" is never parsed even when the answer has it.
					final Object dataObject = dataType == null || data == null ? null : JSON.parseObject(data, dataType);
					final List<?> list = dataListType == null || dataList == null ? null
							: (List<?>) JSON.parseObject(dataList, dataListType);
					// "page" is parsed whenever it is present, whatever types were asked for.
					final Page pageObject = page == null ? null : JSON.parseObject(page, Page.class);
					handler.post(new Runnable() {
						@Override
						public void run() {
							// onSuccess is called whatever the code is, so the responser must
							// check it.
							responser.onSuccess(dataObject, list, pageObject, code, message);
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							responser.onFailed(e);
						}
					});
				}
			}
		});
	}

	/**
	 * Posts the parameters to path and leaves the answer unread.
	 */
	public static void execute(final Map<String, Object> params, final String path) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					post(path, params);
				} catch (IOException e) {
					// Failures are only printed; no caller hears of them.
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * The server's answer as text. Null values are left out of the form.
	 */
	static String post(String path, Map<String, Object> params) throws IOException {
		StringBuilder form = new StringBuilder();
		// A null map gives an empty form body.
		if (params != null) {
			for (Map.Entry<String, Object> e : params.entrySet()) {
				// A null value drops its key as well.
				if (e.getValue() == null) {
					continue;
				}
				if (form.length() > 0) {
					form.append('&');
				}
				// Both keys and values are URL-encoded: {"a":"x y","b":1} becomes "a=x+y&b=1", in
				// the map's iteration order.
				form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
			}
		}
		// No separator is added between serverUrl and path.
		HttpURLConnection conn = (HttpURLConnection) new URL(AppConfig.getInstance().serverUrl + path).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			// Closing the stream finishes the body before the status is read.
			out.close();
			// Only 200 is accepted; any other status, even another 2xx, throws.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " from " + path);
			}
			return read(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}

	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		try {
			while ((n = in.read(buf)) != -1) {
				bytes.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		// The body is decoded as UTF-8 whatever charset the server declares.
		return bytes.toString("UTF-8");
	}
}
