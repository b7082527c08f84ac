/*
 * Opens an exhibition's detail page from a row of ExhibitionListAdapter, starting
 * ShowNetPagesActivity through the adapter's activity. It passes the same extras as
 * ExhibitionDetailClickListener: the isZHdetatil flag, the bean as "dateBean" and the id under
 * "ExhId". The URL, however, carries only the exhibition id and no user id.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornerio.bean.ZHBean;
import com.tornerio.utils.ApiUrls;

class ExhibitionItemClickListener implements View.OnClickListener {
    final ExhibitionListAdapter adapter;
    final ZHBean.TypesBean.DataListBean bean;

    ExhibitionItemClickListener(ExhibitionListAdapter adapter, ZHBean.TypesBean.DataListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ShowNetPagesActivity.class);
        intent.putExtra("url", ApiUrls.EXHIBITION_DETAIL_URL
                + "&ExhId=" + bean.getId());
        intent.putExtra("isZHdetatil", true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dateBean", bean);
        intent.putExtras(bundle);
        intent.putExtra("ExhId", "" + bean.getId());
        adapter.activity.startActivity(intent);
    }
}
