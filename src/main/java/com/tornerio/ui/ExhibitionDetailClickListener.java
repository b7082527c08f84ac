/*
 * Opens an exhibition's detail page in ShowNetPagesActivity. The URL is the detail base URL plus
 * the exhibition id and the signed-in user's id. The intent also carries the isZHdetatil flag, the
 * bean itself as the serializable "dateBean", and the id as a string under "ExhId".
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornerio.bean.ZHBean;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;

class ExhibitionDetailClickListener implements View.OnClickListener {

    final ExhibitionActivitiesActivity activity;
    final ZHBean.TypesBean.DataListBean bean;

    ExhibitionDetailClickListener(ExhibitionActivitiesActivity activity, ZHBean.TypesBean.DataListBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShowNetPagesActivity.class);
        intent.putExtra("url", ApiUrls.EXHIBITION_DETAIL_URL
                + "&ExhId=" + bean.getId() + "&UserCustomerId=" + UserSession.getInstance().userCustomerId);
        intent.putExtra("isZHdetatil", true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dateBean", bean);
        intent.putExtras(bundle);
        intent.putExtra("ExhId", "" + bean.getId());
        activity.startActivity(intent);
    }
}
