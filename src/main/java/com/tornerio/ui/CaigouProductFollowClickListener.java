/*
 * Follow-button handler for one row of CaigouProductAdapter. It requires login, showing the
 * default login dialog otherwise. When logged in, it passes the row bean's id to
 * activity.showPriceHint.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.bean.ZhaoMeiCommonBean;
import com.tornerio.utils.AppHelper;
import com.galvanix.ichat.app.MChatApplication;

class CaigouProductFollowClickListener implements View.OnClickListener {
    final CaigouProductAdapter adapter;
    final ZhaoMeiCommonBean bean;

    CaigouProductFollowClickListener(CaigouProductAdapter caigouListAdapter, ZhaoMeiCommonBean itemData) {
        this.adapter = caigouListAdapter;
        this.bean = itemData;
    }

    @Override
    public void onClick(View v) {
        if (!MChatApplication.getInstance().isLogin) {
            AppHelper.showDefaultLoginDialog(adapter.activity);
        } else {
            adapter.activity.showPriceHint(bean.getId());
        }
    }
}
