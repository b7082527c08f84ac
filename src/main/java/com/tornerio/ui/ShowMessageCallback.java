/*
 * Shows the message from a CommonListBean server reply as a short toast. Errors are ignored
 * without any feedback.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.CommonListBean;
import com.tornerio.utils.HttpCallback;

class ShowMessageCallback extends HttpCallback {
    final CaigouListActivity activity;

    ShowMessageCallback(CaigouListActivity activity) {
        super(CommonListBean.class);
        this.activity = activity;
    }

    public void onSuccess(Object response) {
        CommonListBean respm = (CommonListBean) response;
        showMessage(respm);
    }

    public void onError() {
    }

    public void showMessage(CommonListBean respm) {
        // getMessage() must not be null, since toString is called on it.
        Toast.makeText(activity, respm.getMessage().toString(),
                Toast.LENGTH_SHORT).show();
    }
}
