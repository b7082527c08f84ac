/*
 * Opens MyPurchaseInfoActivity for the displayed person. It passes the activity's personUserId as
 * UserCustomerId and the captured company info's nickname as UserCustomerName.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

import com.tornerio.bean.PersonItem.TypesBean.CompanyInfoBean;

class OpenPurchaseInfoClickListener implements View.OnClickListener {
    final PersonanInformationActivity activity;
    final CompanyInfoBean companyInfo;

    OpenPurchaseInfoClickListener(PersonanInformationActivity activity, CompanyInfoBean companyInfo) {
        this.activity = activity;
        this.companyInfo = companyInfo;
    }

    @Override
    public void onClick(View v) {
        Intent purchaseIntent = new Intent(this.activity, MyPurchaseInfoActivity.class);
        purchaseIntent.putExtra("UserCustomerId", this.activity.personUserId);
        // The nickname comes from the bean captured at construction, not from the current
        // personItem.
        purchaseIntent.putExtra("UserCustomerName", this.companyInfo.getNiName());
        this.activity.startActivity(purchaseIntent);
    }
}
