/*
 * Checks the industry choices on the info screen and fills AppState.industryParams with big, mid
 * and small ids and names plus the user keys. It then returns those values to the caller or posts
 * them to the save-industry endpoint. A blank activity field falls back first to the value already
 * in the shared map. After that it falls back to the user session for big and mid, or to "0" and
 * "" for small. If fromPublic is "yes", the screen finishes with result 1818. If url is "123", it
 * finishes with result 12. In every other case the map is posted.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.AppState;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.util.Map;

class ConfirmClickListener implements View.OnClickListener {
    final MyInfoMultiActivity activity;

    ConfirmClickListener(MyInfoMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // In search mode a mid-level choice is required before any other check.
        if (activity.flagSearch) {
            if (!activity.flagMid) {
                Toast.makeText(activity,
                        R.string.toast_mid_industry, Toast.LENGTH_SHORT)
                        .show();
                return;
            }
        }
        // Unless the screen has no small level, choosing a mid level also requires choosing a
        // small level; when no mid level is chosen, this check passes.
        if (!activity.flagNoSmall) {
            if (activity.flagMid) {
                if (!activity.flagSmall) {
                    Toast.makeText(activity,
                            R.string.toast_small_industry, Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
            }
        }

        // params refers to the shared map object itself, so every put and remove below changes
        // AppState.industryParams directly.
        Map<String, String> params = AppState.industryParams;
        params.put("UserCustomerId", UserSession
                .getInstance().userCustomerId);
        // If either the big id or the big name is empty, both are replaced from the same source,
        // keeping the id and name paired.
        if (StringUtils.isEmpty(activity.bigIndustryId)
                || StringUtils.isEmpty(activity.savedId)) {
            // Only the id is tested here; the name is copied from the map even when that name is
            // null.
            if (AppState.industryParams.get("BigIndustryId") != null) {
                activity.bigIndustryId = AppState.industryParams.get("BigIndustryId");
                activity.savedId = AppState.industryParams.get("BigIndustryName");
            } else {
                activity.bigIndustryId = UserSession
                        .getInstance().bigIndustryId;
                activity.savedId = UserSession
                        .getInstance().bigIndustryName;
            }
        }
        params.put("BigIndustryId", activity.bigIndustryId);
        params.put("BigIndustryName", activity.savedId);

        // A whitespace-only id counts as blank, so " " is replaced by the fallback.
        if (activity.midIndustryId == null
                || activity.midIndustryId.trim().length() == 0) {
            if (AppState.industryParams.get("MidIndustryId") != null) {
                activity.midIndustryId = AppState.industryParams.get("MidIndustryId");
            } else {
                activity.midIndustryId = UserSession
                        .getInstance().midIndustryId;
            }
        }
        // The mid name has its own fallback, separate from the mid id, so the id and name can come
        // from different sources.
        if (activity.savedName == null
                || activity.savedName.trim().length() == 0) {
            if (AppState.industryParams.get("MidIndustryName") != null) {
                activity.savedName = AppState.industryParams.get("MidIndustryName");
            } else {
                activity.savedName = UserSession
                        .getInstance().midIndustryName;
            }
        }
        params.put("MidIndustryId", activity.midIndustryId);
        params.put("MidIndustryName", activity.savedName);

        // The small-level fallbacks apply only when the screen has a small level; with no stored
        // value, the id becomes "0" and the name becomes "".
        if (!activity.flagNoSmall) {
            if (activity.smallIndustryId == null
                    || activity.smallIndustryId.trim().length() == 0) {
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
        // With flagNoSmall set and no small id, the small keys are removed from the map.
        if (StringUtils.isNotEmpty(activity.smallIndustryId)) {
            params.put("SmallIndustryId", activity.smallIndustryId);

            params.put("SmallIndustryName", activity.savedKey);
        } else {
            // Removing the keys stops a small choice from an earlier visit from lingering in the
            // shared map.
            params.remove("SmallIndustryId");
            params.remove("SmallIndustryName");
        }
        params.put("UserKey", MChatApplication
                .getInstance().UserKey);


        AppState.industryParams = params;



        // The keyboard is hidden before any of the three exit paths runs.
        AppHelper.hideKeyboard((Context) activity,
                (View) activity.searchText);
        if (activity.fromPublic != null && activity.fromPublic.equals("yes")) {
            Intent data = new Intent();
            data.putExtra("BigIndustryId", activity.bigIndustryId);
            data.putExtra("BigIndustryName", activity.savedId);
            // The mid id goes under "SubIndustryId" and the small id under lower-case
            // "smallIndustryId", the same key spellings SmallIndustryItemClickListener uses.
            data.putExtra("SubIndustryId", activity.midIndustryId);
            data.putExtra("MidIndustryName", activity.savedName);
            data.putExtra("smallIndustryId", activity.smallIndustryId);
            data.putExtra("SmallIndustryName", activity.savedKey);
            activity.setResult(1818, data);
            activity.finish();
        } else if (activity.url != null && activity.url.equals("123")) {
            Intent data = new Intent();
            data.putExtra("BigIndustryId", activity.bigIndustryId);
            data.putExtra("BigIndustryName", activity.savedId);
            data.putExtra("SubIndustryId", activity.midIndustryId);
            data.putExtra("MidIndustryName", activity.savedName);
            data.putExtra("smallIndustryId", activity.smallIndustryId);
            data.putExtra("SmallIndustryName", activity.savedKey);
            activity.setResult(12, data);
            activity.finish();
        } else {
            // The posted map includes UserCustomerId and UserKey along with the industry fields.
            activity.postRequest(params,
                    ApiUrls.SAVE_INDUSTRY_URL);
        }
    }
}
