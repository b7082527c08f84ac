/*
 * Opens or closes the footer panel of MyInfoMultiActivity on each click by flipping hasFooter, and
 * shows only the top industry list when it opens.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.galvanix.ichat.util.AppTools;

class MultiInfoToggleListener implements View.OnClickListener {

	MultiInfoToggleListener(MyInfoMultiActivity activity) {
		this.activity = activity;
	}

	final MyInfoMultiActivity activity;

	@Override
	public void onClick(View v) {
		// 打开和收起footer面板
		if (activity.hasFooter == false) {
			activity.hasFooter = true;
		} else {
			activity.hasFooter = false;
		}
		// The panel opens only when hasFooter is now true and bigList has items. With an empty
		// bigList the click still sets hasFooter true but hides every list, and the next click
		// sets it false.
		if (activity.hasFooter && activity.bigList != null
				&& activity.bigList.size() > 0) {
			activity.flagW = false;
			activity.flagY = false;
			activity.bigIndustry.setVisibility(View.VISIBLE);
			activity.midIndustry.setVisibility(View.GONE);
			activity.smallIndustry.setVisibility(View.GONE);
		} else {
			if (!AppTools.netWorkAvailable(activity)) {
				Toast toast = Toast.makeText(activity,
						"网络连接不可用,请设置网络", Toast.LENGTH_SHORT);
				toast.show();
			}
			activity.flagW = false;
			activity.flagY = false;
			activity.bigIndustry.setVisibility(View.GONE);
			activity.midIndustry.setVisibility(View.GONE);
			activity.smallIndustry.setVisibility(View.GONE);
		}
	}
}
