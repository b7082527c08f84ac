/*
 * Checks and submits the industry choice on click. It refuses to continue while a required second
 * or third-level pick is missing. It then fills any missing id or name from
 * AppState.industryParams, or else from UserSession, and writes the results into that shared map.
 * Finally it either returns them as an activity result, with code 1818 when fromPublic is "yes" or
 * 12 when url is "123", or posts the map to the update URL. IndustrySaveCallback's reply handling
 * expects the same activity fields.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppState;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.util.Map;

//修改产品/公司的行业信息***********

class SaveIndustryClickListener implements View.OnClickListener {
	final MyInfoMultiActivity activity;

	SaveIndustryClickListener(MyInfoMultiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		
		if (activity.flagSearch && !activity.flagMid) {
			Toast.makeText(activity, R.string.toast_mid_industry, Toast.LENGTH_SHORT)
					.show();
		}  else if(!activity.flagNoSmall&&activity.flagMid&&!activity.flagSmall){
			Toast.makeText(activity, R.string.toast_small_industry, Toast.LENGTH_SHORT).show();
		}else {
			// map is the same object as AppState.industryParams, so every put changes the shared
			// map immediately. The fallback reads below therefore see values left from an earlier
			// save.
			Map<String, String> map = AppState.industryParams;
			map.put("UserCustomerId", UserSession.getInstance().userCustomerId);
			// If either the top-level id or the top-level name is empty, both are replaced
			// together, so the id and the name always come from one source.
			if (StringUtils.isEmpty(activity.bigIndustryId) || StringUtils.isEmpty(activity.savedId)) {
				if (AppState.industryParams.get("BigIndustryId") != null) {
					activity.bigIndustryId = AppState.industryParams.get("BigIndustryId");
					activity.savedId = AppState.industryParams.get("BigIndustryName");
				} else {
					activity.bigIndustryId = UserSession.getInstance().bigIndustryId;
					activity.savedId = UserSession.getInstance().bigIndustryName;
				}
			}

			map.put("BigIndustryId", activity.bigIndustryId);
			map.put("BigIndustryName", activity.savedId);
			map.put("AccountID", UserSession.getInstance().accountId);
			
			// The second-level id and name are filled independently, so a kept id can be paired
			// with a name taken from the map or the session.
			if (activity.midIndustryId == null
					|| activity.midIndustryId
							.trim().length() == 0) {
				if (AppState.industryParams.get("MidIndustryId") != null) {
					activity.midIndustryId = AppState.industryParams.get("MidIndustryId");
				} else {
					activity.midIndustryId = UserSession.getInstance().midIndustryId;
				}

			}
			if (activity.savedName == null
					|| activity.savedName.trim().length() == 0) {
				if (AppState.industryParams.get("MidIndustryName") != null) {
					activity.savedName = AppState.industryParams.get("MidIndustryName");
				} else {
					activity.savedName = UserSession.getInstance().midIndustryName;
				}

			}
			map.put("MidIndustryId", activity.midIndustryId);
			map.put("MidIndustryName", activity.savedName);
			// 判断是否二级有无细分行业
			if (!activity.flagNoSmall) {	
			
			// With no third-level id in the map, the id becomes "0". Since "0" is non-empty, the
			// id and its name are still sent below.
			if (activity.smallIndustryId == null
					|| activity.smallIndustryId
							.trim().length() == 0) {
				if (AppState.industryParams.get("SmallIndustryId") != null) {
					activity.smallIndustryId = AppState.industryParams.get("SmallIndustryId");
				} else {
					activity.smallIndustryId = "0";
				}

				}
			if (activity.savedKey == null
					|| activity.savedKey.trim().length() == 0) {
				if (AppState.industryParams.get("SmallIndustryName") != null) {
					activity.savedKey = AppState.industryParams.get("SmallIndustryName");
				} else {
					activity.savedKey = "";
				}

			}
			}
			// The small-level keys are added only when an id exists. With no small industry they
			// are removed from the shared map.
			if (StringUtils.isNotEmpty(activity.smallIndustryId)) {
				map.put("SmallIndustryId", activity.smallIndustryId);
				map.put("SmallIndustryName", activity.savedKey);
			} else {
				map.remove("SmallIndustryId");
				map.remove("SmallIndustryName");
			}

			map.put("UserKey", MChatApplication.getInstance().UserKey);
			AppState.industryParams = map;
			// Both result paths hand the choice back to the caller without contacting the server.
			// Only the final else path sends the update request.
			if (activity.fromPublic != null && "yes".equals(activity.fromPublic)) {

				Intent intent = new Intent();
				intent.putExtra("BigIndustryId", activity.bigIndustryId);
				intent.putExtra("BigIndustryName", activity.savedId);
				intent.putExtra("SubIndustryId", activity.midIndustryId);
				intent.putExtra("MidIndustryName", activity.savedName);
				intent.putExtra("smallIndustryId", activity.smallIndustryId);
				intent.putExtra("SmallIndustryName", activity.savedKey);
				activity.setResult(1818, intent);
				activity.finish();

			} else if(activity.url != null && activity.url.equals("123")){
				Intent intent = new Intent();
				intent.putExtra("BigIndustryId", activity.bigIndustryId);
				intent.putExtra("BigIndustryName", activity.savedId);
				intent.putExtra("SubIndustryId", activity.midIndustryId);
				intent.putExtra("MidIndustryName", activity.savedName);
				intent.putExtra("smallIndustryId", activity.smallIndustryId);
				intent.putExtra("SmallIndustryName", activity.savedKey);
				activity.setResult(12, intent);
				activity.finish();
			}else {

				activity.postRequest(map, ApiUrls.updateIndustryUrl);
			}
		}

	}
}
