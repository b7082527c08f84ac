/*
 * View-click listener that opens PersonDongTanActivity2 with the displayed person's id and the
 * captured company info's nickname, head image and background URL.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

import com.tornerio.bean.PersonItem.TypesBean.CompanyInfoBean;

class OpenDongTanViewClickListener implements View.OnClickListener {
    final PersonanInformationActivity activity;
    final CompanyInfoBean companyInfo;

    OpenDongTanViewClickListener(PersonanInformationActivity activity, CompanyInfoBean companyInfo) {
        this.activity = activity;
        this.companyInfo = companyInfo;
    }

    @Override
    public void onClick(View v) {
        Intent dt2Intent = new Intent(this.activity, PersonDongTanActivity2.class);
        // personUserId is read from the activity when clicked, while the other three values come
        // from the bean fixed at construction.
        dt2Intent.putExtra("UserCustomerId", this.activity.personUserId);
        dt2Intent.putExtra("othersName", this.companyInfo.getNiName());
        dt2Intent.putExtra("headimg", this.companyInfo.getHeadImg());
        dt2Intent.putExtra("bgImg", this.companyInfo.getBgImgUrl());
        this.activity.startActivity(dt2Intent);
    }
}
