/*
 * Handles the reply to the MT supply commodity submit, parsed as a CommonListBean. On success with
 * return code "1", it shows the server's message and closes the host activity.
 */
package com.tornerio.ui.fragment;

import android.widget.Toast;

import com.tornerio.bean.CommonListBean;
import com.tornerio.utils.HttpCallback;

class BulkMTSupplyCommodityCallback extends HttpCallback {
    final BulkMTSupplyCommodityFragment fragment;

    BulkMTSupplyCommodityCallback(BulkMTSupplyCommodityFragment bulkMTSupplyCommodityFragment) {
        super(CommonListBean.class);
        fragment = bulkMTSupplyCommodityFragment;
    }

    @Override
    public void onError() {


    }


    public void handleResult(CommonListBean commonListBean) {

        // Every condition must hold. A detached fragment, where getActivity() is null, skips both
        // the toast and finish().
        if (commonListBean != null
                &&commonListBean.isIsSuccess()
                &&commonListBean.getReturnCode().equals("1")
                && fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), commonListBean.getMessage().toString(), Toast.LENGTH_SHORT).show();
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onSuccess(Object o) {
        handleResult((CommonListBean) o);
    }
}
