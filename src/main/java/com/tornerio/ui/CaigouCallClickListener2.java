/*
 * Click handler for the call button of one row in CaigouListAdapter2, bound to that row's bean.
 * Logged-out users get the default login dialog. If the row has no phone, a toast says there is no
 * contact number. Otherwise the number is shown in the activity's dialog.
 */
package com.tornerio.ui;

import android.text.TextUtils;
import android.view.View;

import com.tornerio.bean.ZhaoMeiCommonBean;
import com.tornerio.utils.AppHelper;
import com.tornerio.view.ToastUtil;
import com.galvanix.ichat.app.MChatApplication;

class CaigouCallClickListener2 implements View.OnClickListener {
    final CaigouListAdapter2 adapter;
    final ZhaoMeiCommonBean bean;

    CaigouCallClickListener2(CaigouListAdapter2 caigouListAdapter2, ZhaoMeiCommonBean itemData) {
        this.adapter = caigouListAdapter2;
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
                // The activity holds a single phone field and dialog for all rows, so each click
                // overwrites phone with the number of the row tapped last.
                adapter.activity.phone = bean.getMobilePhone();
                adapter.activity.dialog.setMessage(bean.getMobilePhone());
                adapter.activity.dialog.show();
            }
        }
    }
}
