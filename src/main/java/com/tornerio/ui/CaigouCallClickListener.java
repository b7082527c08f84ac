/*
 * Handles the call button on a purchase list row. A logged-out user gets the login dialog, and a
 * row with no mobile number gets a toast. Otherwise the number is saved on the activity and shown
 * as the message of the activity's dialog.
 */
package com.tornerio.ui;

import android.text.TextUtils;
import android.view.View;

import com.tornerio.bean.ZhaoMeiCommonBean;
import com.tornerio.utils.AppHelper;
import com.tornerio.view.ToastUtil;
import com.galvanix.ichat.app.MChatApplication;

class CaigouCallClickListener implements View.OnClickListener {
    final CaigouListAdapter adapter;
    final ZhaoMeiCommonBean bean;

    CaigouCallClickListener(CaigouListAdapter adapter, ZhaoMeiCommonBean bean) {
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
            // The toast says no contact phone is available. 2000 is the duration argument passed
            // to ToastUtil.
            ToastUtil.showToast(adapter.activity, "没有联系人电话信息", 2000);
            return;
        }
        adapter.activity.phone = bean.getMobilePhone();
        adapter.activity.dialog.setMessage(bean.getMobilePhone());
        adapter.activity.dialog.show();
    }
}
