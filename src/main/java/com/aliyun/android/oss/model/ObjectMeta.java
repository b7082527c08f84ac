/*
 * Holds the response headers as a live, mutable map that HttpUtil.parseMeta fills in place.
 */
package com.aliyun.android.oss.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The response headers of an object, by lower-case name.
 */
public class ObjectMeta {
    private final Map<String, String> headers = new HashMap<String, String>();

    public Map<String, String> getHeaders() {
        return headers;
    }
}
