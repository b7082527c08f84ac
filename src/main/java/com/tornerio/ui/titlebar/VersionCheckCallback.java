/*
 * Handles the version-check reply started from MyInfosetupActivity. A "0" reply is a failed check;
 * any other reply is read as JSON whose versionNum is compared with the installed version code. A
 * newer version stores the download URL and description in AppConfig and starts UpgradeManger.
 * Otherwise the user is told the app is current. The progress dialog opened before the request is
 * dismissed before each toast or upgrade.
 */
package com.tornerio.ui.titlebar;

import android.widget.Toast;

import com.tornerio.utils.AppConfig;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;
import com.galvanix.ichat.network.UpgradeManger;
import com.galvanix.ichat.util.AppTools;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback extends HttpCallback{
    final MyInfosetupActivity activity;

    VersionCheckCallback(MyInfosetupActivity activity) {
        this.activity = activity;
    }

    public void handleVersionResult(String response) {
        try {
            if (!"0".equals(response)) {// Succeeded
                JSONObject json = new JSONObject(response);
                // A missing key or malformed JSON throws JSONException, which the catch below only
                // logs.
                int versionNum = Integer.parseInt(json.getString("versionNum"));
                // Equal versions count as current. Only a strictly larger number, for example 12
                // against an installed 11, starts the upgrade.
                if (versionNum > AppTools.getVersionCode(activity)) {
                    // The download URL is trimmed and gets the fromAppType=1 query appended, so "
                    // a.apk " becomes "a.apk?fromAppType=1". optString gives an empty description
                    // when descript is absent.
                    AppConfig.getInstance().downloadUrl = json.getString("downLoadUrl").trim()+"?fromAppType=1";
                    AppConfig.getInstance().serverName=json.optString("descript");

                    if(activity.progressDialog!=null&&activity.progressDialog.isShowing())
                        activity.progressDialog.dismiss();
                    startUpdate();
                } else {
                    if(activity.progressDialog!=null&&activity.progressDialog.isShowing())
                        activity.progressDialog.dismiss();
                    Toast.makeText(activity, R.string.alrealy_new_version,
                            Toast.LENGTH_SHORT).show();
                }
            } else {// Failed
                if(activity.progressDialog!=null&&activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                Toast.makeText(activity, R.string.testfail_again,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object data) {
        handleVersionResult((String) data);
    }

    @Override
    public void onError() {
        if(activity.progressDialog!=null&&activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        Toast.makeText(activity, R.string.connect_timeout_text,
                Toast.LENGTH_SHORT).show();
    }
    private void startUpdate(){
        new UpgradeManger(activity).excute(false);
    }
}
