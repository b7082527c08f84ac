/*
 * Handles a tap in the top-level industry list. It marks the row as selected in bigAdapter and
 * copies the row's BigIndustryId and BigIndustryName into the activity. It then requests the
 * second-level list for that id, with the reply sent to activity.handler, and switches the visible
 * panel from the top-level list to the second-level list.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Logger;

import java.util.Map;

class BigIndustryItemClickListener implements AdapterView.OnItemClickListener {
	final MyInfoMultiActivity activity;

	BigIndustryItemClickListener(MyInfoMultiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		activity.bigAdapter.setSelectedPosition(position);
		activity.bigAdapter.notifyDataSetInvalidated();

		Map<String, String> myiterMap = (Map<String, String>) parent
				.getItemAtPosition(position);
		activity.bigIndustryId = myiterMap.get("BigIndustryId");
		Logger.info("Nora", "BigIndustryId-------" + activity.bigIndustryId);
		activity.savedId = myiterMap.get("BigIndustryName");
		activity.bigIndustryText.setText(activity.savedId);

		// 加载所选一级行业下的二级行业
		String	url = ApiUrls.midIndustryUrl + activity.bigIndustryId;
		activity.chatService.requestFriendInfo(url, activity.handler);
		// hasFooter is cleared so the handler's 9003 branch does not switch panels again when the
		// reply arrives. flagSearch makes the save listener require a second-level pick, and the
		// two lower labels are reset because any earlier pick no longer applies.
		activity.hasFooter = false;
		activity.flagSearch = true;
		activity.midIndustryText.setText("点击选择");
		activity.smallIndustryText.setText("点击选择");
		activity.bigIndustry.setVisibility(View.GONE);
		activity.midIndustry.setVisibility(View.VISIBLE);
	}
}
