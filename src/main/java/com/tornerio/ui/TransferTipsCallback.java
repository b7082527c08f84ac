/*
 * Handles a response for the all-orders fragment, with the action chosen by the request URL the
 * callback was created with. The JSON body's ReturnCode, Message and Content fields are copied
 * into a map. For a tipsTransfer URL, a Content of "1" opens OrderListDeleteDialog in mode 2 on
 * fragment.handler; any other Content shows the Message text as a toast.
 */
package com.tornerio.ui;

import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.tornerio.utils.HttpCallback;

class TransferTipsCallback extends HttpCallback {
    final OrderManagementAllFragment fragment;
    /**
     * Matched by substring in handleTransferResponse to pick the branch.
     */
    final String requestUrl;

    TransferTipsCallback(OrderManagementAllFragment fragment, String requestUrl) {
        this.fragment = fragment;
        this.requestUrl = requestUrl;
    }

    public void handleTransferResponse(String json) {
        // Skips all work once the activity is gone or finishing, since the dialog and toast need
        // it.
        if (fragment.getActivity() != null
                && !fragment.getActivity().isFinishing()) {

            Map<String, String> rpMap = new HashMap<>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                // optString does not throw for a missing field; only unparsable JSON reaches the
                // catch.
                String cid = jsonObject.optString("ReturnCode");
                String msg = jsonObject.optString("Message");
                String content = jsonObject.optString("Content");
                rpMap.put("cid", cid);
                rpMap.put("msg", msg);
                rpMap.put("content", content);
            } catch (JSONException e) {
                // After a parse failure the map stays empty, so the content check below fails and
                // the toast branch runs.
                e.printStackTrace();
            }
            if (requestUrl.contains("tipsTransfer")) {
                if ("1".equals(rpMap.get("content"))) {
                    fragment.progressDialog = new com.tornerio.dialog.OrderListDeleteDialog(
                            fragment.getActivity(), 2,
                            fragment.handler, "");
                    fragment.progressDialog.setCanceledOnTouchOutside(true);
                    fragment.progressDialog.setCancelable(true);
                    fragment.progressDialog.show();
                } else {

                    Toast.makeText(fragment.getActivity(),
                            rpMap.get("msg"), Toast.LENGTH_SHORT)
                            .show();

                }
            } else if (requestUrl.contains("applyTuiKuan")) {

            }

        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(Object t) {
        String json = (String) t;
        handleTransferResponse(json);
    }
}
