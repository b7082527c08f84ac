/*
 * Small helpers for signing requests and filling headers: HTTP-style GMT date strings, a Base64
 * HMAC-SHA1 and an empty-string test.
 */
package com.aliyun.android.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CommonUtil {
    public static String nowGmt() {
        return formatDate(new Date());
    }

    public static String hmacSha1(String data, String key) throws InvalidKeyException,
            NoSuchAlgorithmException {
        // Key and data become bytes in the platform default charset, so non-ASCII secrets may sign
        // differently across devices.
        byte[] sk = key.getBytes();
        SecretKeySpec signingKey = new SecretKeySpec(sk, "HmacSHA1");

        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);

        byte[] rawHmac = mac.doFinal(data.getBytes());
        return new String(Base64Encoder.encode(rawHmac));
    }

    public static String formatDate(Date date) {
        if (date == null) {
            return null;
        }
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe, and
        // the English locale keeps day and month names fixed whatever the device language.
        DateFormat format = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss 'GMT'",
                Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }

    public static Date parseDate(String date) {
        return new Date();
    }

    public static boolean isEmpty(String string) {
        // Only null and the zero-length string count as empty; whitespace does not.
        return string == null || string.equals("");
    }
}
