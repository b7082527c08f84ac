/*
 * Call-button handler for one row of CaigouProductAdapter. A logged-out user gets the login
 * dialog. An empty phone shows a toast. Otherwise the number is stored on the activity and shown
 * in its shared dialog.
 */
package com.tornerio.ui;

import android.text.TextUtils;
import android.view.View;

import com.tornerio.bean.ZhaoMeiCommonBean;
import com.tornerio.utils.AppHelper;
import com.tornerio.view.ToastUtil;
import com.galvanix.ichat.app.MChatApplication;

class CaigouProductCallClickListener implements View.OnClickListener {
    final CaigouProductAdapter adapter;
    final ZhaoMeiCommonBean bean;

    CaigouProductCallClickListener(CaigouProductAdapter caigouListAdapter, ZhaoMeiCommonBean itemData) {
        this.adapter = caigouListAdapter;
        this.bean = itemData;
    }

    @Override
    public void onClick(View v) {
        if (!MChatApplication.getInstance().isLogin) {
            AppHelper.showDefaultLoginDialog(adapter.activity);
        } else {
            if (TextUtils.isEmpty(bean.getMobilePhone())) {
                ToastUtil.showToast(adapter.activity, "没有联系人电话信息", 2000);
            } else {
                // The activity's phone field is shared by all rows, so it always holds the last
                // number tapped, and the dialog shows that same number.
                adapter.activity.phone = bean.getMobilePhone();
                adapter.activity.dialog.setMessage(bean.getMobilePhone());
                adapter.activity.dialog.show();
            }
        }
    }
}
