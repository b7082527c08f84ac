/*
 * Handles a tap on a city row. Each item is a HashMap keyed by "AreaName" and "AreaID", and the
 * chosen pair is sent back to the caller.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;

import java.util.HashMap;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final City_ListView_Activity activity;

    CityItemClickListener(City_ListView_Activity city_listView_activity) {
        this.activity = city_listView_activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> map = (HashMap<String, String>) parent.getItemAtPosition(position);
        // A null item is only logged, and the screen stays open.
        if (null == map) {
            Logger.warn("dev", "City_ListView_Activity map is null");
        } else {
            // 隐藏软键盘
            AppHelper.hideKeyboard(activity, activity.searchEdit);
            final String areaName = map.get("AreaName");
            final String areaId = map.get("AreaID");
            activity.locationText.setText(areaName);
            Intent back = new Intent();
            back.putExtra("AreaName", areaName);
            back.putExtra("AreaID", areaId);
            // The caller reads AreaName and AreaID after checking for result code 8888. A key
            // missing from the map yields a null extra.
            activity.setResult(8888, back);
            activity.finish();
        }
    }
}
