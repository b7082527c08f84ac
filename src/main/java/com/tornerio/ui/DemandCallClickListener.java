/*
 * Handles the call button on a purchase-demand row. A logged-out user gets the login dialog, and a
 * row with no mobile number gets a toast. Otherwise the number is saved on the activity and shown
 * as the message of its dialog.
 */
package com.tornerio.ui;

import android.text.TextUtils;
import android.view.View;

import com.tornerio.bean.ZhaoMeiCommonBean;
import com.tornerio.utils.AppHelper;
import com.tornerio.view.ToastUtil;
import com.galvanix.ichat.app.MChatApplication;

class DemandCallClickListener implements View.OnClickListener {
    final CaigouDemandAdapter adapter;
    final ZhaoMeiCommonBean bean;

    DemandCallClickListener(CaigouDemandAdapter adapter, ZhaoMeiCommonBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (!MChatApplication.getInstance().isLogin) {
            AppHelper.showDefaultLoginDialog(adapter.activity);
            return;
        }
        if (TextUtils.isEmpty(bean.getMobilePhone())) {
            ToastUtil.showToast(adapter.activity, "没有联系人电话信息", 2000);
            return;
        }
        // The number is stored in the activity's phone field before the dialog opens, so the field
        // always matches the message the dialog shows.
        adapter.activity.phone = bean.getMobilePhone();
        adapter.activity.dialog.setMessage(bean.getMobilePhone());
        adapter.activity.dialog.show();
    }
}
