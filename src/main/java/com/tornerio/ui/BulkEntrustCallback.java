/*
 * Handles the typed reply to a bulk entrust purchase request. The server message is always shown
 * as a toast, and the activity finishes only when the return code is "1"; onError does nothing.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.CommonListBean;
import com.tornerio.utils.HttpCallback;

class BulkEntrustCallback extends HttpCallback {
    final Bulk_SlEntrustCaigouActivity activity;
    BulkEntrustCallback(Bulk_SlEntrustCaigouActivity activity) {
        super(CommonListBean.class);
        this.activity = activity;
    }

    public void handleListResponse(CommonListBean response) {
        Toast.makeText(this.activity, response.getMessage().toString(), Toast.LENGTH_SHORT).show();
        if (response.getReturnCode().equals("1")) {
            this.activity.finish();
        }
    }

    @Override
    public void onSuccess(Object response) {
        handleListResponse((CommonListBean) response);
    }

    @Override
    public void onError() {
    }
}
