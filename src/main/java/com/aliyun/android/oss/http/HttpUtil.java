/*
 * Helpers the storage tasks share: signing the Authorization header, setting a header only when it
 * has a value, gathering response headers into an ObjectMeta, and reading a body fully into
 * memory. Any failure while signing is rethrown as the unchecked OSSException.
 */
package com.aliyun.android.oss.http;

import com.aliyun.android.oss.OSSException;
import com.aliyun.android.oss.model.ObjectMeta;
import com.aliyun.android.util.CommonUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

public class HttpUtil {

    /**
     * The Authorization header: "OSS id:signature", the signature being the HMAC-SHA1 of the
     * method, content MD5, content type, date, the canonical x-oss- headers and the resource.
     */
    public static String sign(String accessKeyId, String accessKeySecret, String method, String contentMd5,
            String contentType, String date, String canonicalizedHeaders, String resource) {
        // An empty contentMd5 or contentType still keeps its newline, so the field count stays
        // fixed; no newline goes between the canonical headers and the resource.
        String data = method + "\n" + contentMd5 + "\n" + contentType + "\n" + date + "\n"
                + canonicalizedHeaders + resource;
        try {
            return "OSS " + accessKeyId + ":" + CommonUtil.hmacSha1(data, accessKeySecret);
        } catch (Exception e) {
            throw new OSSException(e);
        }
    }

    public static void setOptionalHeader(HttpUriRequest request, String name, String value) {
        // When CommonUtil.isEmpty reports the value empty, the header is left off instead of being
        // set.
        if (!CommonUtil.isEmpty(value)) {
            request.setHeader(name, value);
        }
    }

    public static ObjectMeta parseMeta(HttpResponse response) {
        ObjectMeta meta = new ObjectMeta();
        for (Header header : response.getAllHeaders()) {
            // Names are lower-cased with a fixed locale, so the keys are the same whatever the
            // device language; a repeated header keeps its last value.
            meta.getHeaders().put(header.getName().toLowerCase(Locale.ENGLISH), header.getValue());
        }
        return meta;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed even when a read fails, so passing it here hands it over.
            in.close();
        }
    }
}
