package com.tornerio.ui;

import android.view.View;

import com.tornerio.bean.ZhaoMeiCommonBean;
import com.tornerio.utils.AppHelper;
import com.galvanix.ichat.app.MChatApplication;

class CaigouFollowClickListener implements View.OnClickListener {
    final CaigouListAdapter adapter;
    final ZhaoMeiCommonBean bean;

    CaigouFollowClickListener(CaigouListAdapter adapter, ZhaoMeiCommonBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * Opens the quote (报价) dialog for the row's item; logged-out users get the login dialog instead.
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
