/*
 * Fetches stored files into the local cache folder on a two-thread pool and reports each result on
 * the main thread. One shared instance serves every caller. loadDrawable maps a key to a cache
 * file named after the key's last path part, and downloads it only when that file is missing. A
 * failed download deletes whatever was written, and the callback receives null. Keys that share a
 * last part share one cache file.
 */
package com.galvanix.ichat.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches a file of the file store (a voice, a document) into the cache folder once, and hands
 * the local file back on the main thread.
 */
public class AsyncAliyunOSSObjectLoader {

	/**
	 * The shared instance, created on first use inside the synchronized getter.
	 */
	private static AsyncAliyunOSSObjectLoader loader;

	/**
	 * At most two fetches run at once; further ones wait in the pool's queue.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(2);

	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface FileLoadedCallback {

		/** file is null when it could not be fetched. */
		void fileLoaded(File file, String resName);
	}

	private AsyncAliyunOSSObjectLoader() {
	}

	/**
	 * The context is not used. The lock makes sure that concurrent first calls create only one
	 * instance.
	 */
	public static synchronized AsyncAliyunOSSObjectLoader getAsyncOSSObjectLoader(Context context) {
		if (loader == null) {
			loader = new AsyncAliyunOSSObjectLoader();
		}
		return loader;
	}

	/**
	 * Calls back with the cached file for key, fetching it first when it is not cached yet.
	 */
	public void loadDrawable(final String key, final FileLoadedCallback callback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Only the key's last part names the cached file, so "voice/ab.amr" is kept as
				// CACHE_DIR/ab.amr.
				File cached = new File(Constant.CACHE_DIR, new File(key).getName());
				File result = cached;
				// Any existing file counts as complete, so a file that is present is never fetched
				// again.
				if (!cached.exists()) {
					try {
						download(key, cached);
					} catch (IOException e) {
						// Removing the partly written file keeps a broken download from being
						// taken as cached on the next call.
						cached.delete();
						result = null;
					}
				}
				// Copies the result into a final local so that the main-thread runnable can
				// capture it.
				final File file = result;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.fileLoaded(file, key);
					}
				});
			}
		});
	}

	private static void download(String key, File target) throws IOException {
		// Creates the cache folder before the file is opened for writing.
		target.getParentFile().mkdirs();
		// An empty key gives a null address, and new URL then throws MalformedURLException, an
		// IOException, so the caller gets null.
		HttpURLConnection conn = (HttpURLConnection) new URL(StringUtils.getOSSFileURI(key)).openConnection();
		try {
			// Every status except 200 is a failure, and the cached file is then deleted by the
			// caller.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " fetching " + key);
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				// Both streams are closed even when the copy loop throws.
				in.close();
				out.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
