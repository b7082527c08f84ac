/*
 * Handles the reply to the SL purchase release request, parsed as a CommonListBean. When the
 * server confirms success, it shows the server message and closes the host activity. onError takes
 * no action.
 */
package com.tornerio.ui.fragment;

import android.widget.Toast;

import com.tornerio.bean.CommonListBean;
import com.tornerio.utils.HttpCallback;

class BulkSLReleaseCaigouCallback extends HttpCallback {
    final BulkSLReleaseCaigouFragment fragment;

    BulkSLReleaseCaigouCallback(BulkSLReleaseCaigouFragment fragment) {
        super(CommonListBean.class);
        this.fragment = fragment;
    }

    @Override
    public void onError() {

    }



    public void handleResult(CommonListBean commonListBean) {
        // All four checks must pass. getActivity() is null once the fragment is detached, so the
        // toast and finish() are skipped then.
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
