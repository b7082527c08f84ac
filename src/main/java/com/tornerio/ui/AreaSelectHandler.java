/*
 * Handles the messages for the province and city picker on the activity's own Handler. Code 60000
 * asks the area service for the province list. Code 9001 carries that list back, fills the
 * province list view and calls loadCities. Code 9003 carries a city list and shows it with the
 * first city highlighted. All results are written into fields of the shared activity, so its
 * views, service and lists must exist before any message arrives.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.SelectableIndustryAdapter;
import com.tornerio.adapter.SelectableSubIndustryAdapter;
import com.tornerio.utils.ApiUrls;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.Map;

//-----------数据处理-----------
class AreaSelectHandler extends Handler
{
	final Province_City_Selete_Activity activity;

	AreaSelectHandler(Province_City_Selete_Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 11001:
				// 网络连接超时
				Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
				break;
			case 60000://请求省份数据
				String provinceUrl = ApiUrls.PROVINCE_LIST_URL;
				activity.areaService.requestIndustry(provinceUrl, activity.areaHandler);
				break;
			case 9001://显示省份
				// msg.obj is cast without a check, so the sender must put an ArrayList of maps
				// here; a null or empty list leaves the current provinces and adapter as they
				// were.
				activity.subAreas = (ArrayList<Map<String, String>>) msg.obj;
				if (activity.subAreas != null && activity.subAreas.size() > 0)
				{
					if(activity.provinces != null)
					{
						// provinces is refilled in place from subAreas, and a new adapter is then
						// built over it.
						activity.provinces.clear();
					}
					activity.provinces.addAll(activity.subAreas);

					activity.provinceAdapter = new SelectableIndustryAdapter(activity.context, activity.provinces, true);
					activity.provinceList.setAdapter(activity.provinceAdapter);
					activity.loadCities();
				}
				break;

			case 9003://显示城市
				//获取到城市地点列表
				activity.cities = (ArrayList<Map<String, String>>) msg.obj;
				activity.provinceList.setVisibility(View.VISIBLE);
				activity.cityList.setVisibility(View.VISIBLE);

				activity.cityAdapter = new SelectableSubIndustryAdapter(activity.context, activity.cities, true);
				activity.cityList.setAdapter(activity.cityAdapter);
				// Position 0 is highlighted by default; notifyDataSetInvalidated makes every row
				// rebind so the highlight shows.
				activity.cityAdapter.setSelectedPosition(0);
				activity.cityAdapter.notifyDataSetInvalidated();

				break;

			default:
				break;
		}
	}
}
