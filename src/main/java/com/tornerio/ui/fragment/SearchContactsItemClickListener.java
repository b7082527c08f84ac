/*
 * Opens a contact's profile when a result row is clicked, unless the hosting activity is in
 * picking mode. Logged-in users go to the profile screen with the contact's details as extras,
 * while guests get a login prompt instead.
 */
package com.tornerio.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.tornerio.bean.RmHotItem;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.ui.SearchByCompanyOrProductOrContasctsActivity;
import com.tornerio.utils.AppHelper;
import com.galvanix.ichat.app.MChatApplication;

class SearchContactsItemClickListener implements View.OnClickListener {
    final SearchContactsFragment fragment;

    SearchContactsItemClickListener(SearchContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SearchByCompanyOrProductOrContasctsActivity activity = (SearchByCompanyOrProductOrContasctsActivity) this.fragment.getActivity();
        // A missing activity does not block the click; only a non-null activity with picking set
        // does.
        if (activity == null || !activity.picking) {
            // Row index comes from the view tag; the item is read before the login check, so the
            // tag must be valid either way.
            int index = (Integer) v.getTag();
            RmHotItem.TypesBean.ConnectionsBean data = this.fragment.items.get(index);
            Intent intent = new Intent();
            if (MChatApplication.getInstance().isLogin) {
                intent.setClass(this.fragment.getActivity(), PersonanInformationActivity.class);
                intent.putExtra("othersId", data.getUserCustomerId() + "");
                // Falls back to the customer name when the nickname is null or empty.
                if (data.getNiName() == null || data.getNiName().length() <= 0) {
                    intent.putExtra("othersName", data.getUserCustomerName());
                } else {
                    intent.putExtra("othersName", data.getNiName());
                }
                // Several extras are sent as fixed empty strings.
                intent.putExtra("BgImgUrl", "");
                intent.putExtra("HeadImg", data.getHeadImg());
                intent.putExtra("AccountName", data.getAccountName());
                // Numeric IDs are sent as strings.
                intent.putExtra("AccountID", data.getAccountID() + "");
                intent.putExtra("Company", data.getCompany());
                intent.putExtra("CompanyLogoUrl", "");
                intent.putExtra("ProductCount", data.getMainProduct());
                intent.putExtra("CaiGouCount", "");
                intent.putExtra("JobCount", data.getProfession());
                intent.putExtra("ZiZhiCount", "");
                intent.putExtra("UserCustomerId", data.getUserCustomerId() + "");
                this.fragment.startActivity(intent);
            } else {
                AppHelper.showLoginDialog(this.fragment.getActivity(), "要先登录才能查看他的资料哦");
            }
        }
    }
}
