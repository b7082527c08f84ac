/*
 * Parses a JSON reply for the order action named by the string given at construction. ReturnCode,
 * Message and Content are copied into a map. For a tipsTransfer action, a Content of "1" opens an
 * OrderListDeleteDialog of type 2 on the activity's handler, and any other content shows Message
 * as a toast. An applyTuiKuan action does nothing further.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.dialog.OrderListDeleteDialog;
import com.tornerio.utils.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class TipsTransferCallback extends HttpCallback<String> {

  final OrderManagentAllOrderActivity activity;
  final String action;

  TipsTransferCallback(OrderManagentAllOrderActivity orderManagentAllOrderActivity, String s) {
    activity = orderManagentAllOrderActivity;
    action = s;
  }

  public void handleTipsResult(String json) {
    Map<String, String> map = new HashMap<String, String>();
    // On malformed JSON the exception is logged and the map stays empty, so a tipsTransfer action
    // takes the toast branch.
    try {
      JSONObject object = new JSONObject(json);
      String code = object.optString("ReturnCode");
      String message = object.optString("Message");
      String conn = object.optString("Content");

      map.put("cid", code);
      map.put("msg", message);
      map.put("content", conn);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // The action is matched with contains, so any string that includes tipsTransfer takes this
    // branch.
    if (action.contains("tipsTransfer")) {
      if (null != map) {
        String content = map.get("content");
        if ("1".equals(content)) {

          activity.loadingDialog = new OrderListDeleteDialog(activity, 2, activity.handler, "");
          activity.loadingDialog.setCanceledOnTouchOutside(true);
          activity.loadingDialog.setCancelable(true);
          activity.loadingDialog.show();

        } else {
          Toast.makeText(activity, map.get("msg"), Toast.LENGTH_SHORT).show();
        }
      }


    } else if (action.contains("applyTuiKuan")) {

    }
  }

  @Override
  public void onSuccess(String response) {
    handleTipsResult(response);
  }

  @Override
  public void onError() {
  }
}
