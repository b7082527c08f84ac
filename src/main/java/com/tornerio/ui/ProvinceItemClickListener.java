/*
 * Handles a tap on a province. It highlights the row and stores the province's AreaID and AreaName
 * on the activity for the later city result. It then shows the city list and requests that
 * province's cities, and the reply goes to the activity's areaHandler.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.utils.ApiUrls;

import java.util.Map;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener
{
    final Province_City_Selete_Activity activity;

    ProvinceItemClickListener(Province_City_Selete_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Map<String, String> itemMap = (Map<String, String>) parent.getItemAtPosition(position);
        activity.provinceAdapter.setSelectedPosition(position);
        // notifyDataSetInvalidated rebinds every row, so the previous highlight disappears.
        activity.provinceAdapter.notifyDataSetInvalidated();
        activity.selectedAreaId = itemMap.get("AreaID");
        activity.selectedAreaName = itemMap.get("AreaName");

        activity.cityList.setVisibility(View.VISIBLE);

        // The id is appended directly, so AreaID "12" gives CITY_LIST_URL followed by "12".
        String citiesFetchUrl = ApiUrls.CITY_LIST_URL + activity.selectedAreaId;
        activity.areaService.requestFriendInfo(citiesFetchUrl, activity.areaHandler);
    }
}
