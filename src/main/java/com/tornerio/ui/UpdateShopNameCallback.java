/*
 * Handles the reply to the shop name update, which arrives as a CommonPublicResponse. Each path
 * closes the loading dialog only if it exists and is showing, and a network error shows a timeout
 * toast. When IsSuccess is set, the trimmed text of nameEdit goes into resultIntent as "shopName"
 * and the activity finishes with code 7777, unlike the description update's 6666. Any other reply
 * shows a failure toast.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.response.CommonPublicResponse;
import com.tornerio.utils.HttpCallback;

class UpdateShopNameCallback extends HttpCallback {
    final UpdateShopActivity activity;

    UpdateShopNameCallback(UpdateShopActivity activity) {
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
            activity.resultIntent.putExtra("shopName", activity.nameEdit.getText().toString().trim());
            activity.setResult(7777, activity.resultIntent);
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
