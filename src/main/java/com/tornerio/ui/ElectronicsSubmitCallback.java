/*
 * Handles a server response for ElectronicsCaiGouOrGongHuoActivity. When the return code is "1",
 * the server message is toasted and the activity finishes; any other code, and any error, leaves
 * the screen open with no feedback.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.CommonListBean;
import com.tornerio.utils.HttpCallback;

class ElectronicsSubmitCallback extends HttpCallback<CommonListBean> {
    final ElectronicsCaiGouOrGongHuoActivity activity;

    ElectronicsSubmitCallback(ElectronicsCaiGouOrGongHuoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommonListBean commonCollectBeanCommonListBean) {
        handleResult(commonCollectBeanCommonListBean);
    }

    @Override
    public void onError() {
    }

    private void handleResult(CommonListBean bean) {
        if (bean.getReturnCode().equals("1")) {
            // Concatenating with "" makes a null message show as the text "null" instead of
            // throwing.
            Toast.makeText(activity, "" + bean.getMessage(),
                    Toast.LENGTH_SHORT)
                    .show();
            activity.finish();
        }
    }
}
