/*
 * Opens the company detail screen for a tapped result after a login check. It looks the company up
 * by the position tag from the adapter and packs its fields into a JSON object. That JSON is saved
 * to browse history, and the same string is sent as the "companyBean" extra.
 */
package com.tornerio.ui.fragment;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.tornerio.bean.SearchCompanyItem;
import com.tornerio.ui.SearchCompanyInfomationActivity;
import com.tornerio.utils.AppHelper;
import com.galvanix.ichat.app.MChatApplication;

import org.json.JSONException;
import org.json.JSONObject;

class SearchCompanyItemClickListener implements View.OnClickListener {
    final SearchCompanyFragment fragment;

    SearchCompanyItemClickListener(SearchCompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Guests only see the login dialog; nothing is saved or opened.
        if (!MChatApplication.getInstance().isLogin) {
            AppHelper.showLoginDialog(this.fragment.getActivity(), "要先登录才能查看详情哦");
            return;
        }
        // Set by SearchCompanyAdapter when the row was bound.
        int position = (Integer) v.getTag();
        SearchCompanyItem.TypesBean.CompanyEntity companyEntity = this.fragment.companies.get(position);
        Intent intent = new Intent();
        JSONObject object = new JSONObject();
        if (this.fragment.companies.size() > 0) {
            try {
                object.put("CompanyAddress", companyEntity.getCompanyAddress());
                object.put("MainProduct", companyEntity.getMainProduct());
                object.put("MobilePhone", companyEntity.getMobilePhone());
                object.put("LegalPersonName", companyEntity.getLegalPersonName());
                object.put("CompanyName", companyEntity.getCompanyName());
                object.put("BgImageUrl", companyEntity.getBgImageUrl());
                // IDs are added as strings by concatenation with "".
                object.put("CompanyID", companyEntity.getId() + "");
                object.put("UserCustomerId", companyEntity.getUserCustomerId() + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // History is kept in the default shared preferences under this key.
            AppHelper.saveHistoryItem(object.toString(), "search_company_search_browse", PreferenceManager.getDefaultSharedPreferences(this.fragment.getActivity()));
        }
        intent.setClass(this.fragment.getActivity(), SearchCompanyInfomationActivity.class);
        intent.putExtra("companyBean", object.toString());
        this.fragment.startActivity(intent);
    }
}
