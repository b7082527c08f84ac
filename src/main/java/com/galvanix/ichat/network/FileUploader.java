/*
 * Stores a file with an HTTP PUT to the address derived from its key, on a two-thread pool.
 * asyncUpload queues the blocking upload and posts complete or failed to the main thread. upload
 * streams the file's bytes with a fixed length and counts any status outside 2xx as a failure.
 */
package com.galvanix.ichat.network;

import android.os.Handler;
import android.os.Looper;

import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Puts a file into the file store under a key; StringUtils.getOSSFileURI(key) is then its
 * address. The outcome comes back on the main thread.
 */
public class FileUploader {

	/**
	 * Shared by every upload in the process; at most two run at once.
	 */
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

	private static final Handler HANDLER = new Handler(Looper.getMainLooper());

	public interface OnUploadCallBack {

		/** The file is stored under key. */
		void complete(String key, File file);

		void failed(Exception e, String key);
	}

	public static void asyncUpload(final String key, final File file, final OnUploadCallBack callBack) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// Only an IOException is routed to failed. complete is posted only after
					// upload returns without throwing.
					upload(key, file);
					HANDLER.post(new Runnable() {
						@Override
						public void run() {
							callBack.complete(key, file);
						}
					});
				} catch (final IOException e) {
					HANDLER.post(new Runnable() {
						@Override
						public void run() {
							callBack.failed(e, key);
						}
					});
				}
			}
		});
	}

	/** Sends the file's bytes with an HTTP PUT to its address. */
	static void upload(String key, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(StringUtils.getOSSFileURI(key)).openConnection();
		try {
			conn.setDoOutput(true);
			conn.setRequestMethod("PUT");
			// Fixed-length streaming sends Content-Length equal to file.length() and streams the
			// body without buffering it in memory.
			conn.setFixedLengthStreamingMode(file.length());
			OutputStream out = conn.getOutputStream();
			InputStream in = new FileInputStream(file);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
				// The output stream must be closed before getResponseCode so that the whole body
				// is sent.
				out.close();
			}
			int code = conn.getResponseCode();
			// Integer division keeps only the status class: 201 / 100 = 2 is accepted, while 304 /
			// 100 = 3 and 403 / 100 = 4 throw.
			if (code / 100 != 2) {
				throw new IOException("HTTP " + code + " storing " + key);
			}
		} finally {
			conn.disconnect();
		}
	}
}
