/*
 * Handles the server reply to deleting the current post, in one of two formats. A plain reply
 * succeeds when it is exactly "1". A reply containing IsSuccess is parsed by fastjson into
 * CommonResponse and succeeds only when IsSuccess is true and ReturnCode is "1". On success it
 * shows a toast, broadcasts receiver_personal_delete_dongtai with position, photo id and both list
 * sizes, and finishes the screen. Otherwise it shows a failure toast.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tornerio.bean.response.CommonResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class DeleteDynamicCallback extends HttpCallback {
    final ZhaopianqiangMainActivity activity;

    DeleteDynamicCallback(ZhaopianqiangMainActivity activity) {
        this.activity = activity;
    }

    public void onResult(String result) {
        // The format is chosen by whether the text contains IsSuccess; e.g.
        // {"IsSuccess":true,"ReturnCode":"1"} takes the JSON branch and succeeds, while a plain
        // "0" shows the failure toast.
        if (result != null && result.contains("IsSuccess") == false) {
            if ("1".equals(result)) {
                Toast.makeText(activity.context, activity.getResources().getString(R.string.removed_successfully), Toast.LENGTH_SHORT).show();

                Intent intent = new Intent("receiver_personal_delete_dongtai");
                intent.putExtra("position", activity.position);
                intent.putExtra("zhaopianqiangid", activity.photoId);
                intent.putExtra("PingLunCount", String.valueOf(activity.replyList.size()));
                intent.putExtra("dianzanCount", String.valueOf(activity.sortedCommentList.size()));
                activity.sendBroadcast(intent);

                // Only the plain-reply path sets result code 0x0080, and only when the screen was
                // opened with fromAboutMe true; the JSON path finishes without setting a result.
                if (activity.getIntent() != null && activity.getIntent().getBooleanExtra("fromAboutMe", false)) {
                    activity.setResult(0x0080);
                }
                activity.finish();

            } else {
                Toast.makeText(activity.context, activity.getResources().getString(R.string.delete_failure), Toast.LENGTH_SHORT).show();
            }
        } else {
            CommonResponse res = JSON.parseObject(result, CommonResponse.class);
            if (res != null && res.IsSuccess && "1".equals(res.ReturnCode)) {
                Toast.makeText(activity.context, activity.getResources().getString(R.string.removed_successfully), Toast.LENGTH_SHORT).show();

                Intent intent = new Intent("receiver_personal_delete_dongtai");
                intent.putExtra("position", activity.position);
                intent.putExtra("zhaopianqiangid", activity.photoId);
                intent.putExtra("PingLunCount", String.valueOf(activity.replyList.size()));
                intent.putExtra("dianzanCount", String.valueOf(activity.sortedCommentList.size()));
                activity.sendBroadcast(intent);

                activity.finish();

            } else {
                Toast.makeText(activity.context, activity.getResources().getString(R.string.delete_failure), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * An error shows no toast and leaves the screen open.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(Object object) {
        onResult((String) object);
    }
}
