package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.BindBean;
import com.tornerio.utils.HttpCallback;

/**
 * Handles the phone-bind lookup; the activity always moves on, with or without users.
 */
class BindIphoneCallback extends HttpCallback {
    final BindIphoneActivity activity;

    BindIphoneCallback(BindIphoneActivity activity) {
        super(BindBean.class);
        this.activity = activity;
    }

    public void handleBindResult(BindBean response) {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        // Users are added only for return code "1" and a non-empty list; earlier results are
        // cleared first, so they are swapped in.
        if (this.activity.users != null) {
            this.activity.users.clear();
        }
        if (response != null && response.getReturnCode().equals("1") && response.getTypes().getUsers().size() > 0) {
            this.activity.users.addAll(response.getTypes().getUsers());
        }
        // Called even on failure, so navigateNext gets an empty users list then.
        this.activity.navigateNext(this.activity.users);
    }

    @Override
    public void onSuccess(Object response) {
        handleBindResult((BindBean) response);
    }

    @Override
    public void onError() {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        // The list is cleared on a network error so earlier results are not reused.
        if (this.activity.users != null && this.activity.users.size() > 0) {
            this.activity.users.clear();
        }
        Toast.makeText(this.activity, "网络异常", Toast.LENGTH_SHORT).show();
    }
}
