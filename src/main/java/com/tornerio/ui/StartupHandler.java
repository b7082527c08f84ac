/*
 * Handles startup messages for MainActivity. A what of 1 runs a pending app upgrade and clears the
 * downloading flag, and 2 reports device, channel and version details to the version-check
 * endpoint. A what of 4002 stores firstinstall as "1" in the settings preferences. The
 * version-check reply is delivered to activity.delayedHandler.
 */
package com.tornerio.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.example.ui.R;
import com.galvanix.ichat.network.UpgradeManger;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.AppHelper;

import java.net.URLEncoder;

class StartupHandler extends Handler
{

    final MainActivity activity;

    StartupHandler(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    @TargetApi(21)
	public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch(msg.what)
        {
        case 1:
            // The flag is cleared after the check, so a later message 1 starts no second upgrade
            // until the flag is set again.
            if(AppConfig.getInstance().isDownloading)
                (new UpgradeManger(activity)).excute(false);
            AppConfig.getInstance().isDownloading = false;
            if(msg.what == 11001)
                Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
            break;

        case 2:
            // Any exception while reading the channel or device id or sending the request, such as
            // a null metaData when the activity has no meta-data, is caught below and the report
            // is skipped.
            try
            {
                // install channel comes from the activity's manifest meta-data
                String channelName = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA).metaData.getString("channel_name", "0");
                String deviceId = ((TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                // The query is appended to checkVersionUrl, whose first parameter starts with "&",
                // so that URL must already hold a query string; only the device model is
                // URL-encoded.
                NetworkTaskManager.getInstance().requestFriendData((new StringBuilder(String.valueOf(ApiUrls.checkVersionUrl))).append("&appType=1&deviceId=").append(deviceId).append("&deviceMode=").append(URLEncoder.encode(Build.MODEL).trim()).append("&versionNum=").append(Build.VERSION.SDK.trim()).append("&installfromType=").append(channelName).append("&versionName=").append(AppHelper.getAppVersion(activity).trim()).toString(), activity.delayedHandler);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            break;

        case 4002:
            // A fresh editor replaces prefsEditor each time, and commit writes the value
            // synchronously.
            activity.prefsEditor = activity.settingsPrefs.edit();
            activity.prefsEditor.putString("firstinstall", "1");
            activity.prefsEditor.commit();
            break;

        default:
            break;
        }
    }
}
