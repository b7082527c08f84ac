/*
 * Opens a signup web page for one exhibition in ShowNetPagesActivity. The URL is a fixed address
 * with the exhibition id as id and the signed-in user's id as UId. The intent sets the isZHList
 * flag and does not pass the bean.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

import com.tornerio.bean.ZHBean;
import com.tornerio.utils.UserSession;

class ExhibitionSignupClickListener implements View.OnClickListener {

    final ExhibitionActivitiesActivity activity;
    final ZHBean.TypesBean.DataListBean bean;

    ExhibitionSignupClickListener(ExhibitionActivitiesActivity activity, ZHBean.TypesBean.DataListBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShowNetPagesActivity.class);
        intent.putExtra("url", "http://api.tradeportal.example/html5/signup.aspx?id=" + bean.getId() +
                "&UId=" + UserSession.getInstance().userCustomerId);
        intent.putExtra("isZHList", true);
        activity.startActivity(intent);
    }
}
