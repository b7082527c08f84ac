/*
 * Caches JSON text and parsed lists as files. When FileUtil reports an SD card they go in a
 * per-user directory on external storage; otherwise they go in the app's private "json" directory.
 * saveJson writes a file and fileExists checks for it. loadJson passes the text, or a fastjson
 * object, to an HttpCallback, while the list loaders pass the stream to JsonDataParser. Each
 * method picks its location from the storage state at call time, so a file saved while a card was
 * present is not found once the card is gone. Errors are printed rather than thrown.
 */
package com.tornerio.jsoncache;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.JsonDataParser;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.FileUtil;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonCache {

    /**
     * Set once when the class loads, through the application instance. Context.MODE_PRIVATE keeps
     * the directory inside the app's own storage, and unlike the external path it is not split by
     * userCustomerId.
     */
    public static File cacheDir;
    
    static {
        cacheDir = MChatApplication.getInstance().getDir("json", Context.MODE_PRIVATE);
    }

    /**
     * Does nothing when the file is missing, so in that case the callback gets neither onSuccess
     * nor onError. Any read or parse exception goes to onError.
     */
    public static void loadJson(String fileName, HttpCallback callback) {
        InputStream in = null;
        try {
            String path = null;
            File file = null;
            if (FileUtil.hasSDCard()) {
                // The path is the storage root, a fixed folder, userCustomerId and then the file
                // name, so each userCustomerId value gets its own folder of cached files.
                path = FileUtil.getRootFilePath() + "com.geniuseoe2012/json/" + UserSession.getInstance().userCustomerId + "/" + fileName;
            } else {
                path = cacheDir + "/" + fileName;
            }

            file = new File(path);

            if (file.exists()) {
                in = new FileInputStream(file);
                String json = StringUtils.initVariableStream(in);
                // The callback's declared type is compared by its string form. A String target
                // gets the raw text; any other type is parsed by fastjson into that class.
                if (callback.getType().toString().equals("class java.lang.String")) {
                    callback.onSuccess(json);
                } else {
                    callback.onSuccess(JSON.parseObject(json, callback.getType()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This is also reached when the callback's own onSuccess throws, so onError can follow
            // a success call.
            callback.onError();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces the whole content of the file with json in UTF-8, creating the directory first when
     * it is missing. Failures are only printed, so callers cannot tell whether the write happened.
     */
    public static void saveJson(String json, String fileName) {
        OutputStreamWriter out = null;
        String path = null;
        try {
            if (FileUtil.hasSDCard()) {
                path = FileUtil.getRootFilePath() + "com.geniuseoe2012/json/" + UserSession.getInstance().userCustomerId;
                String fileN = "/" + fileName;
                File f = new File(path);
                if (!f.exists()) {
                    f.mkdirs();
                }
                out = new OutputStreamWriter(new FileOutputStream(path + fileN), "UTF-8");
                out.write(json);

            } else {
                path = cacheDir + "/" + fileName;
                if(!cacheDir.exists()){
                    cacheDir.mkdirs();
                }
                out = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
                out.write(json);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the writer also flushes it; without this the buffered text may never reach
            // the file.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Checks the same location the other methods would use at this moment, so the answer depends
     * on whether a card is present now.
     */
    public static boolean fileExists(String fileName) {
        if (FileUtil.hasSDCard()) {
            String path = FileUtil.getRootFilePath() + "com.geniuseoe2012/json/" + UserSession.getInstance().userCustomerId;
            File f = new File(path,fileName);
            return f.exists();
        }
        
        File file = new File(cacheDir, fileName);
        return file.exists();
    }

    /**
     * Returns null when the file is missing or the parser throws; otherwise it returns the
     * parser's list of maps.
     */
    public static ArrayList<Map<String, String>> loadMapList(String fileName) {
        InputStream in = null;
        ArrayList<Map<String, String>> result = null;
        try {
            File file = null;
            if (FileUtil.hasSDCard()) {
                String path = FileUtil.getRootFilePath() + "com.geniuseoe2012/json/" + UserSession.getInstance().userCustomerId;
                String fileN = "/" + fileName;
                file = new File(path + fileN);
                if (!file.exists()) {
                    return result;
                }
                JsonDataParser parser = JsonDataParser.getInstance();
                in = new FileInputStream(file);
                // The stream is closed in finally even after parseIndustryCache throws.
                result = parser.parseIndustryCache(in);
            } else {
                String path = cacheDir + "/" + fileName;
                file = new File(path);
                if (!file.exists()) {
                    return result;
                }
                JsonDataParser parser = JsonDataParser.getInstance();
                in = new FileInputStream(file);
                result = parser.parseIndustryCache(in);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Returns null for a missing file or a failed parse.
     */
    public static ArrayList<Map<String, String>> loadAreaList(String fileName) {
        InputStream in = null;
        ArrayList<Map<String, String>> result = null;
        try {
            File file = null;
            if (FileUtil.hasSDCard()) {
                String path = FileUtil.getRootFilePath() + "com.geniuseoe2012/json/" + UserSession.getInstance().userCustomerId;
                String fileN = "/" + fileName;
                file = new File(path + fileN);
                if (!file.exists()) {
                    return result;
                }
                JsonDataParser parser = JsonDataParser.getInstance();
                in = new FileInputStream(file);
                // The parser is chosen by name: any file name containing "province.json" is read
                // as areas, and every other file as big industries.
                if (fileN.contains("province.json")) {
                    result = parser.parseAreas(in);
                } else {
                    result = parser.parseBigIndustries(in);
                }

            } else {
                String path = cacheDir + "/" + fileName;
                file = new File(path);
                if (!file.exists()) {
                    return result;
                }
                JsonDataParser parser = JsonDataParser.getInstance();
                in = new FileInputStream(file);
                if (fileName.contains("province.json")) {
                    result = parser.parseAreas(in);
                } else {
                    result = parser.parseBigIndustries(in);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static List<Map<String, String>> loadRecords(String fileName) {
        InputStream in = null;
        // Starts as an empty list, so unlike the other loaders it returns an empty list, not null,
        // for a missing file. A failed parse also returns that empty list.
        List<Map<String, String>> result = new ArrayList<Map<String, String>>();
        try {
            File file = null;
            if (FileUtil.hasSDCard()) {
                String path = FileUtil.getRootFilePath() + "com.geniuseoe2012/json/" + UserSession.getInstance().userCustomerId;
                String fileN = "/" + fileName;
                file = new File(path + fileN);
                if (!file.exists()) {
                    return result;
                }
                JsonDataParser parser = JsonDataParser.getInstance();
                in = new FileInputStream(file);
                // Records are parsed with the same area parser used for province files.
                result = parser.parseAreas(in);
            } else {
                String path = cacheDir + "/" + fileName;
                file = new File(path);
                if (!file.exists()) {
                    return result;
                }
                JsonDataParser parser = JsonDataParser.getInstance();
                in = new FileInputStream(file);
                result = parser.parseAreas(in);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
