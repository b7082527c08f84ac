/*
 * Opens the company info screen for a tapped map search result, or the login dialog for a guest.
 * The row's view tag holds its index into the activity's poiItems; the POI's snippet, phone and
 * title are packed into a JSON string with empty legal person and company id, and sent as the
 * companyBean extra.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.tornerio.utils.AppHelper;
import com.galvanix.ichat.app.MChatApplication;

import org.json.JSONException;
import org.json.JSONObject;

class PoiItemClickListener implements View.OnClickListener {
    private final SearchByMapKeywordResultActivity activity;

    PoiItemClickListener(SearchByMapKeywordResultActivity Activity) {
        this.activity = Activity;
    }

    @Override
    public void onClick(View v) {
        if (!MChatApplication.getInstance().isLogin) {
            AppHelper.showDefaultLoginDialog(activity);
        } else {
            // The tag must be an Integer set when the row was bound; a view without one fails this
            // cast.
            int position = (int) v.getTag();
            PoiItem item = activity.poiItems.get(position);

            Intent intent = new Intent();
            JSONObject json = new JSONObject();
            try {

                json.put("CompanyAddress", item.getSnippet());
                json.put("MobilePhone", item.getTel());
                json.put("LegalPersonName", "");
                json.put("CompanyName", item.getTitle());
                json.put("BgImageUrl", "http://web.img.example/weixinstore/20160415/b_617_201604151050261212.jpg");
                json.put("CompanyID", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.setClass(activity, SearchCompanyInfomationActivity.class);
            intent.putExtra("companyBean", json.toString());
            activity.startActivity(intent);
        }
    }
}
