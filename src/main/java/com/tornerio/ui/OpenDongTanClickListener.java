/*
 * Opens PersonDongTanActivity2 for the person shown. It passes the activity's personUserId
 * together with the nickname, head image and background image from the CompanyInfoBean captured
 * when the listener was created.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

import com.tornerio.bean.PersonItem.TypesBean.CompanyInfoBean;

class OpenDongTanClickListener implements View.OnClickListener {
    final PersonanInformationActivity activity;
    final CompanyInfoBean companyInfo;

    OpenDongTanClickListener(PersonanInformationActivity activity, CompanyInfoBean companyInfo) {
        this.activity = activity;
        this.companyInfo = companyInfo;
    }

    @Override
    public void onClick(View v) {
        Intent dt2Intent = new Intent(this.activity, PersonDongTanActivity2.class);
        dt2Intent.putExtra("UserCustomerId", this.activity.personUserId);
        // The company info is fixed at construction, so a later change to personItem is not
        // reflected in these extras.
        dt2Intent.putExtra("othersName", this.companyInfo.getNiName());
        dt2Intent.putExtra("headimg", this.companyInfo.getHeadImg());
        dt2Intent.putExtra("bgImg", this.companyInfo.getBgImgUrl());
        this.activity.startActivity(dt2Intent);
    }
}
