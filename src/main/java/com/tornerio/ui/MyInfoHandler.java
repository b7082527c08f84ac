/*
 * Handles results for the industry picker on the activity's handler, switching on msg.what. Cases
 * 9001, 9003 and 9004 each build a new adapter over the ArrayList of maps in msg.obj, for the top,
 * second and third-level lists. Case 9002 re-requests the top-level list. Cases 9003 and 9004 also
 * update flagW, flagY and hasFooter and the visibility of the three panels. Cases 8901 and 11001
 * only show a toast.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.IndustryCategoryAdapter;
import com.tornerio.adapter.SmallIndustryAdapter;
import com.tornerio.adapter.SubIndustryAdapter;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Logger;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.Map;

class MyInfoHandler extends Handler {
	final MyInfoMultiActivity activity;

	MyInfoHandler(MyInfoMultiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 9001:

			activity.bigList = (ArrayList<Map<String, String>>) msg.obj;
			Logger.info("Mira", "=mlist=>>" + activity.bigList.size());
			activity.bigAdapter = new IndustryCategoryAdapter(activity.context,
					activity.bigList);
			activity.listView.setAdapter(activity.bigAdapter);
			activity.bigAdapter.notifyDataSetInvalidated();

			break;
		// Only sends a new request for the top-level list, with this handler as the receiver.
		case 9002:
			activity.chatService.requestIndustry(ApiUrls.industryListUrl,
					activity.handler);
			break;
		case 9003:

			activity.midList = (ArrayList<Map<String, String>>) msg.obj;

			if (activity.midList.size() > 0) {
			}

			activity.midAdapter = new SubIndustryAdapter(activity.context,
					activity.midList);
			activity.subListView.setAdapter(activity.midAdapter);
			activity.midAdapter.notifyDataSetInvalidated();

			// The second-level panel is opened here only while hasFooter is set. The click
			// listeners clear hasFooter before sending their requests, so their replies refresh
			// the data without switching panels.
			if (activity.midList.size() > 0 && activity.hasFooter) {
				activity.flagY = false;
				activity.hasFooter = false;
				activity.flagW = true;
				activity.bigIndustry.setVisibility(View.GONE);
				activity.midIndustry.setVisibility(View.VISIBLE);
				activity.smallIndustry.setVisibility(View.GONE);
			}

			break;
		case 9004:

			if (activity.smallList != null && activity.smallList.size() > 0) {
				// The old list object is emptied before the field is pointed at the new one.
				activity.smallList.clear();
			}
			activity.smallList = (ArrayList<Map<String, String>>) msg.obj;

			if (activity.smallList != null && activity.smallList.size() > 0) {

				String smallName = activity.smallList.get(0)
						.get("SmallIndustryName");

				if (smallName.contains("(")) {
					smallName.substring(0, smallName.indexOf("("));
				}
			} else {

				// 没有细分行业时在上方提示
				activity.flagNoSmall = true;
				activity.smallIndustryText.setText("没有细分行业");
				activity.smallIndustryId = "";
				activity.savedKey = "";

				activity.smallIndustry.setVisibility(View.GONE);
				// With fromPublic "yes", the absence of a third level leads straight to
				// ProductAttributesActivity, carrying the chosen ids and names along with
				// selectedMap, selectedMap1 and groups. This activity stays open.
				if(activity.fromPublic!=null&&"yes".equals(activity.fromPublic))
				{
					Intent intent=new Intent(activity,ProductAttributesActivity.class);
					intent.putExtra("BigIndustryId",activity.bigIndustryId);
					intent.putExtra("BigIndustryName",activity.savedId);
					intent.putExtra("SubIndustryId",activity.midIndustryId);
					intent.putExtra("MidIndustryName",activity.savedName);
					intent.putExtra("smallIndustryId",activity.smallIndustryId);
					intent.putExtra("SmallIndustryName",activity.savedKey);
					Bundle bundle=new Bundle();
					Logger.info("msg",">>>>>>>>>===" + activity.selectedMap);

					bundle.putSerializable("map",activity.selectedMap);
					bundle.putSerializable("map1",activity.selectedMap1);
					bundle.putSerializable("Groups",activity.groups);
					intent.putExtras(bundle);
					activity.startActivity(intent);
				}
			}

			Logger.info("Mira", "==size()==>>>>" + activity.smallList.size());

			activity.smallAdapter = new SmallIndustryAdapter(activity.context,
					activity.smallList);
			activity.detListView.setAdapter(activity.smallAdapter);
			activity.smallAdapter.notifyDataSetInvalidated();
			// A non-empty list opens the third-level panel and sets flagY, so the next click on
			// the third-level toggle closes it.
			if (activity.smallList.size() > 0) {
				activity.flagY = true;
				activity.hasFooter = false;
				activity.flagW = false;
				activity.bigIndustry.setVisibility(View.GONE);
				activity.midIndustry.setVisibility(View.GONE);
				activity.smallIndustry.setVisibility(View.VISIBLE);
			}

			break;

		case 8901:
			Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
			break;
		case 11001:
			Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}
}
