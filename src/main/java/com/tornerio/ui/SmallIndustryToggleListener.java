/*
 * Opens or closes the third-level industry panel on each click by flipping activity.flagY. Opening
 * it hides the other panels and clears flagW and hasFooter. When a second-level id is set but
 * smallList is empty, the panel is hidden and the list for midIndustryId is requested. The
 * handler's 9004 branch opens the panel once a non-empty list arrives.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Logger;
import com.galvanix.ichat.util.AppTools;

//三级行业下拉
class SmallIndustryToggleListener implements View.OnClickListener {
	final MyInfoMultiActivity activity;

	SmallIndustryToggleListener(MyInfoMultiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (!activity.flagY) {
			activity.flagY = true;
		} else {
			activity.flagY = false;
		}
		if (activity.flagY) {
			activity.hasFooter = false;
			activity.flagW = false;

			activity.smallIndustry.setVisibility(View.VISIBLE);
			activity.bigIndustry.setVisibility(View.GONE);
			activity.midIndustry.setVisibility(View.GONE);
			if (activity.midIndustryId != null
					&& activity.midIndustryId.length() > 0
					&& activity.smallList != null && activity.smallList.size() == 0) {

				Logger.info("Mira", "=三级行业==>>");
				activity.smallIndustry.setVisibility(View.GONE);
				// Without a network connection flagY stays true, so the next click closes the
				// panel instead of opening it.
				if (!AppTools.netWorkAvailable(activity)) {
					Toast.makeText(activity, "网络连接不可用,请设置网络",
							Toast.LENGTH_SHORT).show();
					return;
				}
				String url = ApiUrls.smallIndustryUrl + activity.midIndustryId;
				activity.chatService.requestSubject(url,
						activity.handler);
			}
		} else {
			activity.smallIndustry.setVisibility(View.GONE);
		}
	}
}
