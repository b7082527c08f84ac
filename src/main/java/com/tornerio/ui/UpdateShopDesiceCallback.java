/*
 * Handles the reply to the shop description update, parsed as CommonPublicResponse. Both paths
 * first close the loading dialog if it exists and is showing, and an error shows a timeout toast.
 * A successful reply puts the trimmed text of descEdit into resultIntent as "shopDesice", returns
 * it with code 6666 and finishes. Any other reply shows a failure toast and keeps the screen open.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.response.CommonPublicResponse;
import com.tornerio.utils.HttpCallback;

class UpdateShopDesiceCallback extends HttpCallback {
    final UpdateShopActivity activity;

    UpdateShopDesiceCallback(UpdateShopActivity activity) {
        super(CommonPublicResponse.class);
        this.activity = activity;
    }

    @Override
    public void onError() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        Toast.makeText(activity, "网络请求超时", Toast.LENGTH_SHORT).show();
    }

    public void onUpdateResult(CommonPublicResponse result) {

        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (result != null && result.IsSuccess) {

            Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
            activity.resultIntent.putExtra("shopDesice", activity.descEdit.getText().toString().trim());
            activity.setResult(6666, activity.resultIntent);
            activity.finish();
        } else {
            Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(Object object) {
        onUpdateResult((CommonPublicResponse) object);
    }
}
