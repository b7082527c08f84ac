package com.tornerio.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of the share that is being posted.
 */
public class ShareDataHolder {

    private static ShareDataHolder instance;

    public Map<String, String> shareParams = new HashMap<String, String>();

    private ShareDataHolder() {
    }

    public static synchronized ShareDataHolder getInstance() {
        if (instance == null) {
            instance = new ShareDataHolder();
        }
        return instance;
    }
}
