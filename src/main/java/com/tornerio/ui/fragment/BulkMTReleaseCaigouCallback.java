/*
 * Handles the reply to the MT purchase release request, parsed as a CommonListBean. On success
 * with return code "1", it shows the server message and closes the host activity. Errors are not
 * acted on.
 */
package com.tornerio.ui.fragment;

import android.widget.Toast;

import com.tornerio.bean.CommonListBean;
import com.tornerio.utils.HttpCallback;

class BulkMTReleaseCaigouCallback extends HttpCallback  {
    final BulkMTReleaseCaigouFragment fragment;

    BulkMTReleaseCaigouCallback(BulkMTReleaseCaigouFragment bulkMTReleaseCaigouFragment) {
        super(CommonListBean.class);
        fragment = bulkMTReleaseCaigouFragment;
    }

    @Override
    public void onError() {


    }

    public void handleResult(CommonListBean commonListBean) {
        // A null reply stops here, before any getter is called on it.
        if (null==commonListBean) {
            return;
        }
        if (commonListBean.isIsSuccess()) {
            // The toast and finish() both need an attached fragment. A detached one skips them
            // silently.
            if (commonListBean.getReturnCode().equals("1") && fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), commonListBean.getMessage().toString(), Toast.LENGTH_SHORT).show();
                fragment.getActivity().finish();
            }
        }
    }

    @Override
    public void onSuccess(Object o) {
        handleResult((CommonListBean) o);
    }


}
