/*
 * Fixes the folders that the chat client writes under on external storage, all beneath ROOT_DIR,
 * and turns an icon value from a message into an address. The folder paths are computed once, when
 * the class loads, from the external storage directory at that moment.
 */
package com.galvanix.ichat.app;

import android.os.Environment;

import com.tornerio.utils.AppConfig;

/**
 * The chat client's folders and icon addresses.
 */
public class Constant {

	/** The app's own folder on the external storage. Its name has dots (the package). */
	public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + "/Android/data/com.example.ui";

	/** Images, voices and files of the chat, under the names the messages give them. */
	public static final String CACHE_DIR = ROOT_DIR + "/cache";

	/** Files that the user downloads, such as the app's update package. */
	public static final String DOWNLOAD_DIR = ROOT_DIR + "/download";

	public static final String LOG_DIR = ROOT_DIR + "/log";

	/**
	 * Builds the address of an avatar or icon that a message names.
	 */
	public static class BuildIconUrl {

		/** True while a chat screen is being read; set by the chat screen. */
		public static boolean isReading = false;

		/**
		 * A full address (http:// or https://) is kept; a bare name is looked up under the
		 * server's address. Null or empty gives null, so that the default icon shows.
		 */
		public static String geIconUrl(String icon) {
			// A value made only of spaces also counts as empty.
			if (icon == null || icon.trim().length() == 0) {
				return null;
			}
			if (icon.startsWith("http://") || icon.startsWith("https://")) {
				return icon;
			}
			// For example, "a/b.png" becomes serverUrl + "/a/b.png". serverUrl is read on every
			// call, so a changed setting applies at once.
			return AppConfig.getInstance().serverUrl + "/" + icon;
		}
	}
}
