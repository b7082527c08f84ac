/*
 * Opens or closes the second-level industry panel on each click by flipping activity.flagW.
 * Opening it hides the other two panels and clears flagY and hasFooter. When a second-level id is
 * set but midList is empty, the panel is hidden again and the list is requested. That request uses
 * the top-level id from UserSession, not from the activity.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.util.AppTools;

//二级行业下拉
class BigIndustryToggleListener implements View.OnClickListener {
	final MyInfoMultiActivity activity;

	BigIndustryToggleListener(MyInfoMultiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (!activity.flagW) {
			activity.flagW = true;
		} else {
			activity.flagW = false;
		}
		if (activity.flagW) {
			activity.hasFooter = false;
			activity.flagY = false;

			activity.midIndustry.setVisibility(View.VISIBLE);
			activity.bigIndustry.setVisibility(View.GONE);
			activity.smallIndustry.setVisibility(View.GONE);
			if (activity.midIndustryId != null
					&& activity.midIndustryId.length() > 0
					&& activity.midList != null && activity.midList.size() == 0) {

				Logger.info("Mira", "=二级行业==>>");
				activity.midIndustry.setVisibility(View.GONE);
				// Without a network connection a toast is shown and flagW stays true, so the next
				// click closes the panel instead of opening it.
				if (!AppTools.netWorkAvailable(activity)) {
					Toast.makeText(activity, "网络连接不可用,请设置网络",
							Toast.LENGTH_SHORT).show();

					return;
				}
				String	url = ApiUrls.midIndustryUrl + UserSession.getInstance().bigIndustryId;
				activity.chatService.requestFriendInfo(url,
						activity.handler);
			}
		} else {
			activity.midIndustry.setVisibility(View.GONE);
		}
	}
}
