/*
 * When a city is tapped, returns that city's AreaID and AreaName, together with the province id
 * and name chosen earlier, to the caller under result code 6666, then closes the picker.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class CityItemClickListener2 implements AdapterView.OnItemClickListener
{
    final Province_City_Selete_Activity activity;

    CityItemClickListener2(Province_City_Selete_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Map<String, String> itemMap = (Map<String, String>) parent.getItemAtPosition(position);

        Intent intent = new Intent();
        intent.putExtra("Province_city_ID", itemMap.get("AreaID"));
        intent.putExtra("Province_city_Name", itemMap.get("AreaName"));
        // selectedAreaId and selectedAreaName are set by ProvinceItemClickListener when a province
        // row is tapped.
        intent.putExtra("Province_ID", activity.selectedAreaId);
        intent.putExtra("Province_Name", activity.selectedAreaName);
        activity.setResult(6666, intent);
        activity.finish();
    }
}
