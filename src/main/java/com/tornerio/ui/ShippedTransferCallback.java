/*
 * Handles JSON string replies for the shipped fragment, choosing what to do from the request URL
 * it was built with. It copies the reply's ReturnCode, Message and Content fields into a map under
 * the keys cid, msg and content. For a URL containing "tipsTransfer", a Content of "1" opens an
 * OrderListDeleteDialog (type argument 2) wired to fragment.handler, and any other content toasts
 * the Message text. A network error produces no visible change.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.dialog.OrderListDeleteDialog;
import com.tornerio.utils.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * describe:订单管理模块 的通用接口回调
 */
class ShippedTransferCallback extends  HttpCallback<String>{

    final OrderManagementShippedFragment fragment;
    /**
     * Request URL; substring checks on it choose the branch in handleTransferResult.
     */
    final String url;
    ShippedTransferCallback(OrderManagementShippedFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onSuccess(String result) {
        handleTransferResult(result);
    }

    @Override
    public void onError() {

    }
    public void handleTransferResult(String result){
        Map<String, String> tipsMap = new HashMap<String, String>();
        // If the reply is not valid JSON, the exception is printed and the map stays empty, so
        // content is null and the tipsTransfer branch takes the toast path with a null message.
        try {
            JSONObject jSONObject = new JSONObject(result);
            String reReturnCode = jSONObject.optString("ReturnCode");
            String message = jSONObject.optString("Message");
            String content = jSONObject.optString("Content");

            tipsMap.put("cid", reReturnCode);
            tipsMap.put("msg", message);
            tipsMap.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (url.contains("tipsTransfer")) {
            if (tipsMap != null) {
                // A Content of exactly "1" opens the dialog; any other value, including a numeric
                // 1 read back as text, falls to the toast only if its string form differs.
                if ("1".equals(tipsMap.get("content"))) {
                    fragment.loadingDialog = new OrderListDeleteDialog(fragment.getActivity(), 2,
                            fragment.handler, "");
                    fragment.loadingDialog.setCanceledOnTouchOutside(true);
                    fragment.loadingDialog.setCancelable(true);
                    fragment.loadingDialog.show();

                } else {
                    Toast.makeText(fragment.getActivity(), tipsMap.get("msg"), Toast.LENGTH_SHORT).
                            show();
                }
            }
        } else if (url.contains("applyTuiKuan")) {// 申请退款接口

        }
    }
}
