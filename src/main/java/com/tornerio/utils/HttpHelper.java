/*
 * Every request goes through open, which escapes the address and sets timeouts, and then
 * readAnswer, which checks the status, buffers the whole body and disconnects. The public methods
 * wrap get, post or postParts and turn any IOException into a logged null. Two are exceptions:
 * postEncoded returns a non-200 status as its text, and postFile lets the exception through.
 * Answers are buffered in memory, so the returned streams do not depend on the connection, which
 * is already closed. The singleton holds no state, so the static and instance methods behave
 * alike.
 */
package com.tornerio.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;

/**
 * The app's HTTP client: GET, form POST and multipart POST over java.net to the address given.
 * Call it off the main thread. Answers are read whole; only status 200 counts as an answer.
 */
public class HttpHelper {

    /**
     * These are milliseconds: 15 s to connect, and 20 s without data while reading.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 20000;
    /**
     * Multipart framing requires CRLF line ends.
     */
    private static final String LINE_END = "\r\n";

    private static HttpHelper instance;

    private HttpHelper() {
    }

    public static HttpHelper getInstance() {
        // The instance is made on the first call and has no fields.
        if (instance == null) {
            synchronized (HttpHelper.class) {
                if (instance == null) {
                    instance = new HttpHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The address as Android's HTTP client sends it: characters that may not stand in a request
     * line (spaces, quotes, braces, non-ASCII text such as a courier's name) percent-encoded as
     * UTF-8; the app puts such text into queries unencoded.
     */
    static String requestLine(String url) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            // Escapes control characters and space, DEL and everything above ASCII, plus the
            // listed punctuation. '%', '?', '&' and '#' pass through, so escapes and query
            // structure already in the address stay as they are.
            if (c <= ' ' || c >= 0x7f || "\"<>{}|\\^`".indexOf(c) >= 0) {
                // A surrogate pair is encoded as one unit, so it becomes a single four-byte UTF-8
                // sequence rather than two broken halves.
                int end = Character.isHighSurrogate(c) && i + 1 < url.length() ? i + 2 : i + 1;
                // URLEncoder writes a space as '+', which means a plus sign outside form data, so
                // it is rewritten and "a b" becomes "a%20b"; a '+' in the address is not in the
                // escaped set and passes through unchanged.
                sb.append(URLEncoder.encode(url.substring(i, end), "UTF-8").replace("+", "%20"));
                // Skips the low surrogate, which was already encoded with its pair.
                i = end - 1;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static HttpURLConnection open(String url, String method) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(requestLine(url)).openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setRequestMethod(method);
        // Caching is off, so each call reaches the server.
        conn.setUseCaches(false);
        conn.setDoInput(true);
        // Only POST writes a body, so only POST enables output.
        if ("POST".equals(method)) {
            conn.setDoOutput(true);
        }
        return conn;
    }

    /**
     * Reads the whole answer of a sent request; any status but 200 throws.
     */
    private static byte[] readAnswer(HttpURLConnection conn) throws IOException {
        try {
            int code = conn.getResponseCode();
            // The status is checked before reading, so an error body is never returned as an
            // answer.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new StatusException(code);
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } finally {
            // This runs after success, a status error or a read failure alike, so no connection is
            // left open.
            conn.disconnect();
        }
    }

    /**
     * For example, {a="1 2", b=null} gives "a=1+2&b=". Pairs follow the map's iteration order, and
     * a null map gives an empty body.
     */
    static String encodeForm(Map<String, String> params, String encoding) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), encoding)).append('=');
                if (entry.getValue() != null) {
                    sb.append(URLEncoder.encode(entry.getValue(), encoding));
                }
            }
        }
        return sb.toString();
    }

    static String get(String url) throws IOException {
        // The answer is decoded as UTF-8 whatever charset the server names.
        return new String(readAnswer(open(url, "GET")), "UTF-8");
    }

    static byte[] post(String url, Map<String, String> params, String encoding) throws IOException {
        HttpURLConnection conn = open(url, "POST");
        // The charset named here is the one used to encode the body below, so client and server
        // agree.
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + encoding);
        byte[] body = encodeForm(params, encoding).getBytes(encoding);
        OutputStream out = conn.getOutputStream();
        // The body is written and the stream closed before readAnswer asks for the status, which
        // completes the request.
        out.write(body);
        out.close();
        return readAnswer(conn);
    }

    /**
     * GET: the answer as a stream, or null when the server can't be reached or does not answer 200.
     */
    public InputStream openStream(String url) {
        try {
            return new ByteArrayInputStream(readAnswer(open(url, "GET")));
        } catch (IOException e) {
            Logger.error("HttpHelper", "GET " + url + ": " + e);
            return null;
        }
    }

    /**
     * GET: the answer as text, or null when there is none.
     */
    public String fetchText(String url) {
        try {
            return get(url);
        } catch (IOException e) {
            Logger.error("HttpHelper", "GET " + url + ": " + e);
            return null;
        }
    }

    /**
     * Form POST: the answer as a stream, or null when there is none.
     */
    public InputStream postForStream(String url, Map<String, String> params, String encoding) {
        try {
            return new ByteArrayInputStream(post(url, params, encoding));
        } catch (IOException e) {
            Logger.error("HttpHelper", "POST " + url + ": " + e);
            return null;
        }
    }

    /**
     * Form POST: the answer as text; a status other than 200 gives that status as text (so
     * "404"), and a server that can't be reached gives null.
     */
    public static String postEncoded(String url, Map<String, String> params, String encoding, Context context) {
        try {
            return new String(post(url, params, encoding), encoding);
        } catch (StatusException e) {
            return String.valueOf(e.code);
        } catch (IOException e) {
            Logger.error("HttpHelper", "POST " + url + ": " + e);
            return null;
        }
    }

    /**
     * Multipart POST of the text fields and of the files named by their paths; files that don't
     * exist are left out. The answer as text, or null when there is none.
     */
    public String postMultipart(String url, Map<String, String> params, Map<String, String> files) {
        try {
            return new String(postParts(url, params, files), "UTF-8");
        } catch (IOException e) {
            Logger.error("HttpHelper", "POST " + url + ": " + e);
            return null;
        }
    }

    /**
     * Multipart POST of one file, as the field "file". Throws when there is no answer.
     */
    public static String postFile(String url, String filePath) throws IOException {
        // Unlike the other wrappers, this lets IOException, including StatusException, reach the
        // caller.
        return new String(postParts(url, null, java.util.Collections.singletonMap("file", filePath)), "UTF-8");
    }

    private static byte[] postParts(String url, Map<String, String> params, Map<String, String> files) throws IOException {
        // A random UUID serves as the boundary, so it is unlikely to appear inside a field or
        // file.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = open(url, "POST");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Each part is --boundary, its headers, a blank line, the content and then CRLF;
                // text values are always sent as UTF-8.
                out.write(("--" + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
                        + "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END
                        + (entry.getValue() == null ? "" : entry.getValue()) + LINE_END).getBytes("UTF-8"));
            }
        }
        if (files != null) {
            for (Map.Entry<String, String> entry : files.entrySet()) {
                // A null path or a missing file is skipped without error, so the request may carry
                // fewer files than were asked for.
                if (entry.getValue() == null) {
                    continue;
                }
                File file = new File(entry.getValue());
                if (!file.exists()) {
                    continue;
                }
                out.write(("--" + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + file.getName() + "\"" + LINE_END
                        + "Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes("UTF-8"));
                // The file is copied in 8 KiB chunks, so a large file need not fit in memory.
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
                // Ends the file's content before the next boundary line.
                out.write(LINE_END.getBytes("UTF-8"));
            }
        }
        // The closing boundary, with its trailing --, ends the body; the stream is then closed so
        // readAnswer can read the reply.
        out.write(("--" + boundary + "--" + LINE_END).getBytes("UTF-8"));
        out.close();
        return readAnswer(conn);
    }

    /**
     * The server answered with a status other than 200.
     */
    static class StatusException extends IOException {
        /**
         * postEncoded reads this to return the status as text.
         */
        final int code;

        StatusException(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }
}
