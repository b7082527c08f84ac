/*
 * Opens ShowNetPagesActivity for a clicked exhibition, passing a detail URL that carries the
 * exhibition id and the current user's customer id, a detail flag, the item bean itself and the id
 * again as a string extra.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornerio.bean.ZHBean;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;

/**
 * OnClickListener for exhibition item detail navigation.
 * @see ExhibitionAdapter
 */
class ExhibitionClickListener implements View.OnClickListener {

    final ExhibitionAdapter adapter;
    final ZHBean.TypesBean.DataListBean item;

    ExhibitionClickListener(ExhibitionAdapter adapter, ZHBean.TypesBean.DataListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(), ShowNetPagesActivity.class);
        intent.putExtra("url", (ApiUrls.exhibitionDetailUrl + "&ExhId=" + item.getId() + "&UserCustomerId=" + UserSession.getInstance().userCustomerId));
        intent.putExtra("isZHdetatil", true);
        Bundle bundle = new Bundle();
        // The bean goes in through putSerializable, so its type has to stay Serializable for this
        // call to compile.
        bundle.putSerializable("dateBean", item);
        intent.putExtras(bundle);
        intent.putExtra("ExhId", ("" + item.getId()));
        adapter.fragment.startActivity(intent);
    }
}
