/*
 * Handles the reply to the product push request. A count string other than "-1" shows a toast with
 * how many users got the push, fires a push record request for the same product and keywords, then
 * opens a new CompanyProductList and closes the publish screen. "-1" shows a "keyword not found"
 * toast and stays on the screen. A network error hides the loading dialog and shows a failure
 * toast.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;

import java.net.URLEncoder;

class PublishCallback extends HttpCallback
{
    final Public_Activity activity;

    PublishCallback(Public_Activity activity)
    {
        this.activity = activity;
    }

    public void handleShareResult(String response)
    {
        // A null response skips both branches and still goes on to the product list below, without
        // a toast.
        if (response != null && !response.equals("-1"))
        {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
            {
                activity.loadingDialog.dismiss();
            }

            Toast toast = Toast.makeText(activity.context,
                    "您发的产品已推送给" + response + "人！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            String publishUrl = ApiUrls.PUSH_RECORD_URL + "UserCustomerId="
                    + UserSession.getInstance().userCustomerId + "&ProductID="
                    + activity.productId + "&UserCustomerName="
                    + UserSession.getInstance().userCustomerName + "&kw="
                    + URLEncoder.encode(activity.extraText) + "&UserKey=" + MChatApplication.getInstance().UserKey;

            // The record request runs on its own; PublishDetailCallback ignores its reply, and the
            // navigation below does not wait for it.
            HttpExecutor.getInstance().requestString(publishUrl, new PublishDetailCallback(this));

        }
        else if ("-1".equals(response) && !"".equals(response))
        {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
            {
                activity.loadingDialog.dismiss();
            }
            Toast.makeText(activity.context, "找不到相应关键字", Toast.LENGTH_SHORT).show();
            return;
        }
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

        // The selector screen is closed before the list starts, and this activity finishes last.
        MChatApplication.finishSelectPublisherActivity();

        activity.context.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onError()
    {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
        {
            activity.loadingDialog.dismiss();
        }
        Toast.makeText(activity.context, "推送失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object response)
    {
        this.handleShareResult((String)response);
    }
}
