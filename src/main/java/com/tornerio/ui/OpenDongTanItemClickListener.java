/*
 * Item-click form of the same navigation to PersonDongTanActivity2. It passes the same four
 * extras: personUserId read from the activity at click time, and the nickname, head image and
 * background URL from the captured CompanyInfoBean.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.PersonItem.TypesBean.CompanyInfoBean;

class OpenDongTanItemClickListener implements AdapterView.OnItemClickListener {
    final PersonanInformationActivity activity;
    final CompanyInfoBean companyInfo;

    OpenDongTanItemClickListener(PersonanInformationActivity activity, CompanyInfoBean companyInfo) {
        this.activity = activity;
        this.companyInfo = companyInfo;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position and id are ignored, so every row of the list leads to the same page.
        Intent dt2Intent = new Intent(this.activity, PersonDongTanActivity2.class);
        dt2Intent.putExtra("UserCustomerId", this.activity.personUserId);
        dt2Intent.putExtra("othersName", this.companyInfo.getNiName());
        dt2Intent.putExtra("headimg", this.companyInfo.getHeadImg());
        dt2Intent.putExtra("bgImg", this.companyInfo.getBgImgUrl());
        this.activity.startActivity(dt2Intent);
    }
}
