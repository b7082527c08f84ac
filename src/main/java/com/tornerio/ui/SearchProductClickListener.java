/*
 * Opens SearchProductActivity with the trimmed search text and the activity's selectedMap,
 * selectedMap1 and groups as extras, then finishes this activity. FLAG_ACTIVITY_CLEAR_TOP brings
 * an existing SearchProductActivity in the task to the front and removes the activities above it.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornerio.utils.Logger;

class SearchProductClickListener implements View.OnClickListener {
	final MyInfoMultiActivity activity;

	SearchProductClickListener(MyInfoMultiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, SearchProductActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		intent.putExtra("keysearch", activity.searchText.getText().toString().trim());
		Bundle bundle=new Bundle();
		Logger.info("msg",">>>>>>>>>===" + activity.selectedMap);

		bundle.putSerializable("map",activity.selectedMap);
		bundle.putSerializable("map1",activity.selectedMap1);
		bundle.putSerializable("Groups",activity.groups);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.finish();
	}
}
