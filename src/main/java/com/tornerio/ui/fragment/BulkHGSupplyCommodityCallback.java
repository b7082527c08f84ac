/*
 * Handles the reply to the HG supply commodity submit, parsed as a CommonListBean. On a confirmed
 * success it shows the server message and finishes the activity. On a network error it shows the
 * connect-timeout text instead.
 */
package com.tornerio.ui.fragment;

import android.widget.Toast;

import com.tornerio.bean.CommonListBean;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class BulkHGSupplyCommodityCallback extends HttpCallback  {
    final BulkHGSupplyCommodityFragment fragment;

    BulkHGSupplyCommodityCallback(BulkHGSupplyCommodityFragment bulkHGSupplyCommodityFragment) {
        super(CommonListBean.class);
        fragment = bulkHGSupplyCommodityFragment;
    }

    @Override
    public void onError() {

        // The toast needs a live activity for its context, so nothing is shown once the fragment
        // is detached.
        if (fragment.getActivity() != null)
            Toast.makeText(fragment.getActivity(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();


    }



    public void handleResult(CommonListBean commonListBean) {
        // Return code "1" together with the success flag is what counts as done. Any other reply
        // leaves the form open and shows nothing.
        if (commonListBean != null
                &&commonListBean.isIsSuccess()
                &&commonListBean.getReturnCode().equals("1")
                && fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(),commonListBean.getMessage().toString(),Toast.LENGTH_SHORT).show();
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onSuccess(Object o) {
        handleResult((CommonListBean) o);
    }
}
