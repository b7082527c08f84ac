package com.tornerio.ui;

import android.view.View;

import com.tornerio.bean.ZhaoMeiCommonBean;
import com.tornerio.utils.AppHelper;
import com.galvanix.ichat.app.MChatApplication;

class DemandFollowClickListener implements View.OnClickListener {
    final CaigouDemandAdapter adapter;
    final ZhaoMeiCommonBean bean;

    DemandFollowClickListener(CaigouDemandAdapter adapter, ZhaoMeiCommonBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * Same login gate as the call button, then opens the quote (报价) dialog for the item.
     */
    @Override
    public void onClick(View v) {
        if (!MChatApplication.getInstance().isLogin) {
            AppHelper.showDefaultLoginDialog(adapter.activity);
            return;
        }
        adapter.activity.showPriceHint(bean.getId());
    }
}
