/*
 * Receives the industry page data for SelectBottomItemIndustryActivity and dismisses the loading
 * dialog on either outcome. On success the bean is cached under the industry id and the activity
 * rebinds its header; an error only shows a retry toast.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.SelectBottomItemIndustryBean;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

class IndustryCallback extends HttpCallback {
    private final SelectBottomItemIndustryActivity activity;

    IndustryCallback(SelectBottomItemIndustryActivity Activity) {
        super(SelectBottomItemIndustryBean.class);
        this.activity = Activity;
    }

    @Override
    public void onError() {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        Toast.makeText(activity.context, R.string.connect_try_again, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object response) {
        handleIndustryResult((SelectBottomItemIndustryBean) response);
    }

    public void handleIndustryResult(SelectBottomItemIndustryBean bean) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // When the new bean's toString matches the one already held, nothing is cached or rebound,
        // so unchanged data does not redraw the header.
        if (activity.industryBean != null && bean.toString().equals(activity.industryBean.toString())) {
            return;
        }
        MChatApplication.getInstance().putContantData(String.valueOf(activity.industryId), bean);
        activity.industryBean = bean;
        activity.bindHeaderData();
    }
}
