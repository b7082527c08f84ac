/*
 * Handles the server reply after a product is published. It finishes the selection screens and the
 * progress dialog, then reports how many users received the push. It also fires a follow-up push
 * notification request and opens the company's product list in a new task, after clearing the
 * shared image state in PhotoBitmapUtils. A reply of "-1" or "-2" only shows a no-matching-keyword
 * toast and keeps this screen open.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.PhotoBitmapUtils;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.net.URLEncoder;

/**
 * 处理产品发布后的推送结果
 */
class ProductPushCallback extends HttpCallback {
    final ProductAttributesActivity activity;

    ProductPushCallback(ProductAttributesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        String response = (String) o;
        onPushResult(response);
    }

    @Override
    public void onError() {
        if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
            activity.alertDialog.dismiss();
        }
        Toast.makeText(activity.context, "推送失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 执行推送结果
     *
     * @param response 服务器返回的提示
     */
    public void onPushResult(String response) {
        MChatApplication.finishSelectPublisherActivity();
        MChatApplication.finishSelectPublic_Activity();
        if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
            activity.alertDialog.dismiss();
        }
        // Any other non-empty reply is taken as the recipient count, so "25" gives a toast saying
        // the product reached 25 people.
        if (StringUtils.isNotEmpty(response) && !response.equals("-1") && !response.equals("-2")) {
            Toast toast = Toast.makeText(activity.context, "您发的产品已推送给" + response + "人！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // 执行产品推送通知
            HttpExecutor.getInstance().requestString(ApiUrls.pushProductUrl + "UserCustomerId="
                    + UserSession.getInstance().userCustomerId + "&ProductID=" + activity.productId + "&UserCustomerName=" + UserSession.getInstance().userCustomerName + "&kw=" + URLEncoder.encode(activity.productSummary)
                    + "&UserKey=" + MChatApplication.getInstance().UserKey, new PushResultCallback(this));
        } else if (StringUtils.isNotEmpty(response) && (response.equals("-2") || response.equals("-1"))) {
            Toast toast = Toast.makeText(activity.context, "找不到相应关键字", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // An empty or null reply skips both toasts but still navigates to the product list.
        Intent intent = new Intent(activity.context, CompanyProductList.class);
        intent.putExtra("companyName", UserSession.getInstance().companyName);
        intent.putExtra("AccountID", UserSession.getInstance().accountId);
        intent.putExtra("infoType", "1");
        intent.putExtra("hasHongdian", "0");
        intent.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
        intent.putExtra("iscomfromMy", "0");
        intent.putExtra("from", "1");
        intent.putExtra("isFabu", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // filePaths and index are reset together, so the next publish starts picking images again
        // from index 0.
        if (PhotoBitmapUtils.filePaths != null) {
            PhotoBitmapUtils.filePaths.clear();
            PhotoBitmapUtils.index = 0;
        }
        // 清除图片的内存
        if (PhotoBitmapUtils.bitmaps != null) {
            PhotoBitmapUtils.bitmaps.clear();
        }
        activity.context.startActivity(intent);
        activity.finish();
    }
}
