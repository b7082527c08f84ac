/*
 * Part of the servers' stand-in (StandIn): what it keeps, in memory - the records that the app
 * sends, by kind, the uploaded files, and the reference data read from data.json at the start.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public class Store {

    /** The reference data of data.json, by kind. */
    public final JSONObject data;
    /** Files that the app uploaded, by the name they are served under. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    private final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<String, List<JSONObject>>();
    private final AtomicLong ids = new AtomicLong(1000);

    Store(String dataFile) {
        JSONObject read;
        try {
            read = JSON.parseObject(new String(Files.readAllBytes(new File(dataFile).toPath()), "UTF-8"));
        } catch (IOException e) {
            StandIn.log("no reference data at " + dataFile + ": " + e);
            read = new JSONObject();
        }
        data = read;
    }

    /** A new id, unique in this stand-in. */
    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** The records of a kind, in the order they were stored; a kind with none is empty. */
    public List<JSONObject> table(String kind) {
        return tables.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<JSONObject>());
    }

    /** Stores a record under its "Id" (given one when it has none) and returns it. */
    public JSONObject insert(String kind, JSONObject record) {
        if (record.getString("Id") == null) {
            record.put("Id", newId());
        }
        table(kind).add(record);
        return record;
    }

    public List<JSONObject> find(String kind, Predicate<JSONObject> which) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject record : table(kind)) {
            if (which.test(record)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The first record of a kind whose field has the value, or null. */
    public JSONObject first(String kind, String field, Object value) {
        for (JSONObject record : table(kind)) {
            if (value != null && String.valueOf(value).equals(record.getString(field))) {
                return record;
            }
        }
        return null;
    }

    public boolean delete(String kind, String field, Object value) {
        return table(kind).removeIf(r -> value != null && String.valueOf(value).equals(r.getString(field)));
    }

    /** A kind of reference data from data.json (an empty list when it has none). */
    public JSONArray reference(String kind) {
        JSONArray list = data.getJSONArray(kind);
        return list == null ? new JSONArray() : list;
    }

    /** One page of a list: page counts from the first page given (0 or 1, as the caller counts). */
    public static <T> List<T> page(List<T> all, int page, int size, int firstPage) {
        int from = Math.max(0, (page - firstPage) * size);
        if (size <= 0) {
            return new ArrayList<T>(all);
        }
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** True when the text contains the word (an empty word matches all). */
    public static boolean matches(String text, String word) {
        return word == null || word.isEmpty() || (text != null && text.contains(word));
    }
}
