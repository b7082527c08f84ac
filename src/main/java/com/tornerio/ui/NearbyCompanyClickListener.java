/*
 * Opens the company detail screen for a nearby map place when its view is clicked, but only for a
 * logged-in user. The view's tag gives the index into activity.poiItems. That place's address,
 * phone and title are packed into a JSON object along with empty legal-person and company-id
 * fields and a fixed background image. The same JSON string is saved to browse history in the
 * default shared preferences and passed as the "companyBean" extra.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.tornerio.utils.AppHelper;
import com.galvanix.ichat.app.MChatApplication;

import org.json.JSONException;
import org.json.JSONObject;

class NearbyCompanyClickListener implements View.OnClickListener {
    final NearbyCompaniesActivity activity;

    NearbyCompanyClickListener(NearbyCompaniesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A user who is not logged in gets the login dialog and the method stops, so nothing is
        // saved to history.
        if (!MChatApplication.getInstance().isLogin) {
            AppHelper.showLoginDialog(activity,
                    "要先登录才能查看详情哦");
            return;
        }
        // The view's tag must be an Integer index into poiItems; a null tag fails when it is
        // unboxed.
        int index = (Integer) v.getTag();
        PoiItem poiItem = activity.poiItems.get(index);

        Intent intent = new Intent();
        JSONObject object = new JSONObject();
        try {
            object.put("CompanyAddress", poiItem.getSnippet());
            object.put("MobilePhone", poiItem.getTel());
            object.put("LegalPersonName", "");
            object.put("CompanyName", poiItem.getTitle());
            object.put("BgImageUrl",
                    "http://img.example/weixinstore/20160415/b_617_201604151050261212.jpg");
            object.put("CompanyID", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppHelper.saveHistoryItem(object.toString(),
                "search_company_search_browse",
                PreferenceManager.getDefaultSharedPreferences(activity));

        intent.setClass(activity,
                SearchCompanyInfomationActivity.class);
        intent.putExtra("companyBean", object.toString());
        activity.startActivity(intent);
    }
}
