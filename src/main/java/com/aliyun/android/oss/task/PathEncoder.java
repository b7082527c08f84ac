/*
 * Each segment is encoded with URLEncoder, and its '+' for a space becomes %20 as a path needs, so
 * "a b/c.txt" becomes "a%20b/c.txt".
 */
package com.aliyun.android.oss.task;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL-encodes each segment of an object path as UTF-8, keeping the slashes.
 */
class PathEncoder {

    static String encode(String path) {
        StringBuilder sb = new StringBuilder();
        // The -1 limit keeps empty segments, so leading, trailing and doubled slashes survive:
        // "/x/" splits into "", "x", "".
        String[] segments = path.split("/", -1);
        for (int i = 0; i < segments.length; i++) {
            if (i > 0) {
                sb.append('/');
            }
            try {
                sb.append(URLEncoder.encode(segments[i], "UTF-8").replace("+", "%20"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }
}
