/*
 * Click handler for the follow button of one row in CaigouListAdapter2. A logged-out user is sent
 * to the default login dialog. A logged-in user triggers activity.showPriceHint with the row
 * bean's id.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.bean.ZhaoMeiCommonBean;
import com.tornerio.utils.AppHelper;
import com.galvanix.ichat.app.MChatApplication;

class CaigouFollowClickListener2 implements View.OnClickListener {
    final CaigouListAdapter2 adapter;
    final ZhaoMeiCommonBean bean;

    CaigouFollowClickListener2(CaigouListAdapter2 caigouListAdapter2, ZhaoMeiCommonBean itemData) {
        this.adapter = caigouListAdapter2;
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
