/*
 * Entry points for showing an image in an ImageView through the Universal Image Loader singleton.
 * displayImage loads the URL directly. displayCachedImage first looks for a copy in the app cache
 * directory and goes to the network only when none exists, leaving CacheFileImageListener to write
 * that copy.
 */
package com.tornerio.utils;

import android.widget.ImageView;

import com.galvanix.ichat.app.MChatApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageDisplayUtils {

    static List<String> lis = Collections.synchronizedList(new LinkedList<String>());

    public static void displayImage(ImageView imageView, String imageUrl, DisplayImageOptions options, int defaultResId) {
        ImageLoader.getInstance().displayImage(imageUrl, imageView, options, new TagCheckedImageListener(imageView, defaultResId));
    }

    public static void displayCachedImage(ImageView imageView, String imageUrl, DisplayImageOptions options, int defaultResId) {
        // The file name is the MD5 hex of the URL, so each URL maps to exactly one cache file.
        String name = Md5Util.md5Hex(imageUrl);
        File file = new File(MChatApplication.getInstance().getCacheDir().getAbsolutePath(), name);
        if (file.exists()) {
            ImageLoader.getInstance().displayImage("file://" + file.getAbsolutePath(), imageView, options, new TagCheckedFallbackListener(imageView, defaultResId));
        } else {
            ImageLoader.getInstance().displayImage(imageUrl, imageView, options, new CacheFileImageListener(imageView, defaultResId, imageUrl, file));
        }
    }
}
