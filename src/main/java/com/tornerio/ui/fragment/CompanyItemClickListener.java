/*
 * Opens the detail screen for a tapped company row. The tap is ignored while the host activity is
 * picking, and a login dialog is shown when the user is not signed in. Otherwise the row's fields
 * are packed into one JSON string, which is saved to the browse history and also passed to the
 * detail activity.
 */
package com.tornerio.ui.fragment;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.tornerio.bean.CompanyItem;
import com.tornerio.ui.SearchByCompanyOrProductOrContasctsActivity;
import com.tornerio.ui.SearchCompanyInfomationActivity;
import com.tornerio.utils.AppHelper;
import com.galvanix.ichat.app.MChatApplication;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyItemClickListener implements View.OnClickListener {

    final SearchByCompanyFragment owner;

    CompanyItemClickListener(final SearchByCompanyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        final SearchByCompanyOrProductOrContasctsActivity activity
                = (SearchByCompanyOrProductOrContasctsActivity) owner.getActivity();
        if (activity != null && activity.picking) return;
        if (!MChatApplication.getInstance().isLogin) {
            AppHelper.showLoginDialog(owner.getActivity(), "要先登录才能查看详情哦");
            return ;
        }
        // The tag is the row position that CompanyAdapter set when binding the row.
        final int position = (Integer) view.getTag();
        final CompanyItem.TypesBean.CompanyEntity companyItem = owner.companyList.get(position);
        final Intent intent = new Intent();
        String searchresult_company = companyItem.getCompanyName();
        final JSONObject company = new JSONObject();
        try {
            company.put("CompanyAddress", companyItem.getCompanyAddress());
            company.put("MainProduct", companyItem.getMainProduct());
            company.put("MobilePhone", companyItem.getMobilePhone());
            company.put("LegalPersonName", companyItem.getLegalPersonName());
            company.put("CompanyName", companyItem.getCompanyName());
            company.put("BgImageUrl", companyItem.getBgImageUrl());
            // Both IDs are stored as strings, so readers of this JSON get them as text.
            company.put("CompanyID", companyItem.getCompanyID() + "");
            company.put("UserCustomerId", companyItem.getUserCustomerId() + "");
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        // The history entry is the same JSON text that the detail activity receives as
        // companyBean.
        AppHelper.saveHistoryItem(company.toString(), "search_company_search_browse",
                PreferenceManager.getDefaultSharedPreferences(owner.getActivity()));
        intent.putExtra("keyword", searchresult_company);
        intent.setClass(owner.getActivity(), SearchCompanyInfomationActivity.class);
        intent.putExtra("companyBean", company.toString());
        owner.startActivity(intent);
    }
}
