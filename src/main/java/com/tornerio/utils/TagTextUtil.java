/*
 * parseTags does the splitting and buildTagSuffix joins its keys, so the text shown and the link
 * map always agree in names and order.
 */
package com.tornerio.utils;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A post's tags come as one string, "name:id" entries separated by commas (an entry without ":"
 * uses the name as its id). They are shown after the text as "#name#", and each such key maps to
 * its id, which the text view links.
 */
public class TagTextUtil {

    public static Map<String, String> parseTags(String tags) {
        Map<String, String> names = new LinkedHashMap<String, String>();
        if (TextUtils.isEmpty(tags)) {
            return names;
        }
        // For example, "red:7, blue" gives {"#red#"="7", "#blue#"="blue"} and the suffix " #red#
        // #blue#".
        for (String entry : tags.split(",")) {
            entry = entry.trim();
            if (entry.length() == 0) {
                continue;
            }
            int colon = entry.indexOf(':');
            String name = colon >= 0 ? entry.substring(0, colon).trim() : entry;
            String id = colon >= 0 ? entry.substring(colon + 1).trim() : entry;
            // A repeated name keeps its first position but takes the later id.
            names.put("#" + name + "#", id);
        }
        return names;
    }

    public static String buildTagSuffix(String tags) {
        StringBuilder sb = new StringBuilder();
        for (String key : parseTags(tags).keySet()) {
            sb.append(' ').append(key);
        }
        return sb.toString();
    }
}
