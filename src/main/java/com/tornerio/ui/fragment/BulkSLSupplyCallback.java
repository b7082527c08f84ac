/*
 * Receives BulkSLSupplyCommodityFragment's submit reply: a successful CommonListBean with return
 * code "1" toasts its message and finishes the host activity, and a request error toasts a timeout
 * text.
 */
package com.tornerio.ui.fragment;

import android.widget.Toast;

import com.tornerio.bean.CommonListBean;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

//BulkSLSupplyCommodityFragment 提交后的回调
class BulkSLSupplyCallback extends HttpCallback {
    final BulkSLSupplyCommodityFragment fragment;

    BulkSLSupplyCallback(BulkSLSupplyCommodityFragment fragment) {
        // onSuccess casts to CommonListBean, so this class argument must stay in step with that
        // cast.
        super(CommonListBean.class);
        this.fragment = fragment;
    }

    public void handleResult(CommonListBean item) {
        // getActivity() is null after the fragment is detached; any return code other than "1" is
        // ignored, even with isIsSuccess() true.
        if(item != null &&item.isIsSuccess()&&item.getReturnCode().equals("1") && fragment.getActivity() != null){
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
        if (fragment.getActivity() != null)
            Toast.makeText(fragment.getActivity(),R.string.connect_timeout_text,Toast.LENGTH_SHORT).show();
    }
}
