/*
 * isBlank trims before comparing and isEmpty does not. For "  ", isBlank is true and isEmpty is
 * false; both are true for null.
 */
package com.b.a.sql;

public class SqlUtils {
    public static boolean isBlank(Object map) {
        if (map == null || "".equals(map.toString().trim())) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isEmpty(Object map) {
        if (map == null || "".equals(map.toString())) {
            return true;
        } else {
            return false;
        }
    }

}
