/*
 * Part of the servers' stand-in (StandIn): one HTTP request as its handlers read it - the
 * address's name, the query, form and multipart fields together, and the uploaded files.
 */
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {

    /** The field name of ApiUrls (trade), or the chat path (e.g. "/cgi/message_send.api"). */
    public final String name;
    public final String method;
    /** The query's, the form's and the multipart text fields, by name. */
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    /** The uploaded files by field name; fileNames holds their given file names. */
    public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    public final Map<String, String> fileNames = new LinkedHashMap<String, String>();
    public final byte[] body;
    /** "http://host:port" as the app addressed this server. */
    public final String base;

    Request(HttpExchange exchange, String name, byte[] body) throws UnsupportedEncodingException {
        this.name = name;
        this.method = exchange.getRequestMethod();
        this.body = body;
        String host = exchange.getRequestHeaders().getFirst("Host");
        this.base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
        parseForm(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + "boundary=".length()));
        } else if (body.length > 0 && (type == null || type.contains("x-www-form-urlencoded"))) {
            parseForm(new String(body, "UTF-8"));
        }
    }

    private void parseForm(String form) throws UnsupportedEncodingException {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
    }

    private void parseMultipart(String boundary) throws UnsupportedEncodingException {
        String text = new String(body, "ISO-8859-1");
        String marker = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(marker))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String field = between(head, "name=\"");
            String fileName = between(head, "filename=\"");
            if (field == null) {
                continue;
            }
            if (fileName != null) {
                files.put(field, content.getBytes("ISO-8859-1"));
                fileNames.put(field, new String(fileName.getBytes("ISO-8859-1"), "UTF-8"));
            } else {
                params.put(field, new String(content.getBytes("ISO-8859-1"), "UTF-8"));
            }
        }
    }

    private static String between(String head, String start) {
        int i = head.indexOf(start);
        if (i < 0) {
            return null;
        }
        i += start.length();
        return head.substring(i, head.indexOf('"', i));
    }

    /** A parameter, or "" when the request has none of that name. */
    public String param(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    /** The first of the names that the request carries, or "" (callers name one thing variously). */
    public String any(String... keys) {
        for (String key : keys) {
            String value = params.get(key);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    public int intParam(String key, int otherwise) {
        try {
            return Integer.parseInt(param(key).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The address at which a file that the stand-in keeps is served. */
    public String fileUrl(String fileName) {
        return base + (name.startsWith("/") ? "/ichat/file/" : "/files/") + fileName;
    }
}
