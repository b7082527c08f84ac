/*
 * Keeps one process-wide, mutable settings object: getInstance builds it on the first call,
 * filling the download and update flags, the chat server's HTTP and socket addresses and empty
 * containers, and then always returns that same object. Callers read and write the public fields
 * directly; the static fields belong to no instance and are not set here.
 */
package com.tornerio.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppConfig {

    public Context appContext;
    public boolean isDownloading;
    public String downloadUrl;

    public boolean isUpdating;

    public String serverHost;
    public String serverUrl;
    public String serverPort;
    /** Where the chat socket connects: the same server as serverHost and serverPort. */
    public String cimHost;
    public int cimPort;
    public String serverName;
    public ArrayList<Map<String, String>> pendingRecords;
    public static boolean debugEnabled;
    public String keyword;
    public String selectedKeyword;
    public Map<String, String> extras;
    public HashMap<Integer, String> stringsByCode;


    public static String sessionId;

    private static AppConfig instance = null;

    private AppConfig() {}

    /*
	 * 单例模式
	 */
    public static AppConfig getInstance() {
        // Fields are filled only on this first call; a port property that is not a whole number
        // makes parseInt throw NumberFormatException out of getInstance.
        if (instance == null) {
            instance = new AppConfig();

            instance.isDownloading = false;
            instance.downloadUrl = "http://download.example/ichat/res/apk/app.apk?fromAppType=1";
            // The chat server's host and socket port: the system properties "tornerio.chat.host"
            // and "tornerio.chat.port", by default this machine.
            instance.serverHost = System.getProperty("tornerio.chat.host", "127.0.0.1");
            // The HTTP address always uses port 80 and the /ichat path, whatever socket port is
            // configured.
            instance.serverUrl = "http://" + instance.serverHost + ":80/ichat";
            instance.serverPort = System.getProperty("tornerio.chat.port", "28888");
            instance.cimHost = instance.serverHost;
            instance.cimPort = Integer.parseInt(instance.serverPort);
            instance.isUpdating = false;

            instance.pendingRecords = new ArrayList<>();
            instance.keyword = "";
            instance.selectedKeyword = "";
            instance.extras = new HashMap<>();
            instance.stringsByCode = new HashMap<>();
            instance.settings = new HashMap<>();
        }

        return instance;
    }

    public static String appVersion;

    public Map<String, String> settings;


}
