/*
 * Receives the submit response for the fragment and casts it to CommonListBean. When the call
 * succeeded, it shows the server message and closes the host activity.
 */
package com.tornerio.ui.fragment;

import android.widget.Toast;

import com.tornerio.bean.CommonListBean;
import com.tornerio.utils.HttpCallback;

class SupplyCommodityCallback extends HttpCallback {
    final BulkZGSupplyCommodityFragment fragment;

    SupplyCommodityCallback(BulkZGSupplyCommodityFragment fragment) {
        super(CommonListBean.class);
        this.fragment = fragment;
    }

    public void handleResult(CommonListBean bean) {

        // Requires the success flag, return code "1" and a still-attached activity. In any other
        // case the screen stays open and no message appears.
        if (bean != null && bean.isIsSuccess() && bean.getReturnCode().equals("1") && fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), bean.getMessage().toString(), Toast.LENGTH_SHORT).show();
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(Object result) {
        handleResult((CommonListBean) result);
    }
}
