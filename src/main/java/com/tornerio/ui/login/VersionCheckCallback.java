/*
 * Parses the version-check reply requested by LoginActivity.checkAppVersion and, when the server's
 * versionNum exceeds the installed version code, records in AppConfig that an update is available
 * along with its download URL and description.
 */
package com.tornerio.ui.login;

import com.tornerio.utils.AppConfig;
import com.tornerio.utils.HttpCallback;
import com.galvanix.ichat.util.AppTools;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback extends HttpCallback {
    final LoginActivity activity;

    VersionCheckCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public void handleVersionInfo(String responseString) {
        try {
            // A null reply or "0" means nothing to compare and is skipped.
            if (responseString != null && !responseString.trim().equals("0")) {
                JSONObject jsonObject = new JSONObject(responseString);
                int versionCode = AppTools.getVersionCode(activity);
                // E.g. versionNum "12" against installed 11 flags an update; "11" does not.
                if (Integer.parseInt(jsonObject.getString("versionNum")) > versionCode) {
                    AppConfig.getInstance().isDownloading = true;
                    // The trimmed downLoadUrl gets "?fromAppType=1" appended.
                    AppConfig.getInstance().downloadUrl = jsonObject.getString("downLoadUrl").trim() + "?fromAppType=1";
                    AppConfig.getInstance().serverName = jsonObject.optString("descript");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object item) {
        handleVersionInfo((String) item);
    }

    @Override
    public void onError() {
    }
}
