/*
 * Receives a parsed list of AboutMeResponse items and either hands it to the owning
 * AboutmeTopicsActivity as its cached topics or deletes a per-user JSON file on disk. The first
 * element decides which path runs: it must be non-null and carry both a non-empty YuWoXiangGuanID
 * and a non-empty InfoID.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import android.text.TextUtils;

import com.tornerio.bean.response.AboutMeResponse;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class AboutmeTopicsCallback extends HttpCallback {

    private final AboutmeTopicsActivity topicsActivity;

    AboutmeTopicsCallback(AboutmeTopicsActivity topicsActivity) {
        // The anonymous TypeReference subclass keeps the generic List<AboutMeResponse> type from
        // erasure, so the full element type reaches HttpCallback.
        super(new TypeReference<List<AboutMeResponse>>() {}.getType());
        this.topicsActivity = topicsActivity;
    }

    public void saveAboutMeTopics(List<AboutMeResponse> data) {
        // Null or empty data leaves both the activity's cache and the file untouched.
        if (data != null && data.size() > 0) {
            if (data.get(0) != null && !TextUtils.isEmpty(data.get(0).getYuWoXiangGuanID()) && !TextUtils.isEmpty(data.get(0).getInfoID())) {
                // The cast requires the list to be an ArrayList at runtime; only the first element
                // is checked, and later elements are not inspected.
                topicsActivity.cachedTopics = (ArrayList<AboutMeResponse>) data;
            } else {
                //清空caches
                File file = new File(FileUtil.getRootFilePath() + "com.geniuseoe2012/json/" + UserSession.getInstance().userCustomerName + "/abount_Me.json");
                // The path combines the file root with the current user's customer name, so each
                // user has a separate file; deletion runs only for an existing regular file.
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    @Override
    public void onSuccess(Object data) {
        saveAboutMeTopics((List<AboutMeResponse>) data);
    }

    @Override
    public void onError() {

    }
}
