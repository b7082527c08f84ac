/*
 * Receives BulkZGReleaseCaigouFragment's request reply; only a successful CommonListBean with
 * return code "1", while the fragment is still attached, toasts the server message and finishes
 * the host activity.
 */
package com.tornerio.ui.fragment;

import android.widget.Toast;

import com.tornerio.bean.CommonListBean;
import com.tornerio.utils.HttpCallback;

//BulkZGReleaseCaigouFragment  调动接口后更新UI的
class BulkZGReleaseCallback extends HttpCallback {
    final BulkZGReleaseCaigouFragment fragment;

    BulkZGReleaseCallback(BulkZGReleaseCaigouFragment fragment) {
        super(CommonListBean.class);
        this.fragment = fragment;
    }

    public void handleResult(CommonListBean item) {
        // Every condition must hold; a null item, isIsSuccess() false, another return code or a
        // detached fragment leaves the screen open.
        if(item != null && item.isIsSuccess()&&item.getReturnCode().equals("1") && fragment.getActivity() != null){

            Toast.makeText(fragment.getActivity(),item.getMessage().toString(),Toast.LENGTH_SHORT).show();
        fragment.getActivity().finish();
        }
    }

    @Override
    public void onSuccess(Object item) {
        handleResult((CommonListBean) item);
    }

    @Override
    public void onError() {
    }
}
