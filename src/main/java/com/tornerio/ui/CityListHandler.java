/*
 * Drives the city list load for City_ListView_Activity on the main thread. Message 6030 starts the
 * area request through serviceInstance, passing the activity's handler for the reply. Message 6031
 * takes the ArrayList in msg.obj as sourceAreas and rebuilds the list adapter. Message 11001 shows
 * the timeout toast, and other codes are ignored.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tornerio.utils.ApiUrls;
import com.example.ui.R;

import java.util.ArrayList;

class CityListHandler extends Handler {
    final City_ListView_Activity activity;

    CityListHandler(City_ListView_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 6030:// 显示所用请求
                activity.serviceInstance.requestSubjectList(ApiUrls.CITY_AREA_LIST_URL, activity.handler);
                break;
            case 6031:// 显示处理接收信息
                activity.sourceAreas = (ArrayList) msg.obj;
                activity.setupListAdapter();
                break;
            case 11001:
                Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
