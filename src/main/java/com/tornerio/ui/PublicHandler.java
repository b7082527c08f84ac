/*
 * Handler that drives the product publish screen. Code 5001 reports a published product: it stores
 * the returned id and image, then either restarts CompanyProductList or opens a keyword push
 * dialog posting to activity.handler. A 1601 message carries keyword text, which is kept in
 * extraText and sent with the product id and title to the push URL through fetchData. Code 1602
 * opens the product list and closes this screen. The other codes dismiss the loading dialog,
 * refresh the image grid, clear the shared photo state before finishing, or show a timeout toast.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tornerio.dialog.ProductKeywordPushDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Logger;
import com.tornerio.utils.PhotoBitmapUtils;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class PublicHandler extends Handler
{
    final Public_Activity activity;

    PublicHandler(Public_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 100:

                activity.loadingDialog.dismiss();

                break;

            case 200:
                activity.imageAdapter.notifyDataSetChanged();
                break;
            case 1601:
                // The loading dialog opened here stays up while the push request runs.
                activity.showLoading("正在推送...");

                // extraText is kept on the activity because PublishCallback later reads it again
                // to build the push record URL.
                activity.extraText = (String) msg.obj;

                // The keywords and the product title are URL encoded before going into the
                // query.
                String url = ApiUrls.PUSH_PRODUCT_URL
                        + "UserCustomerId="
                        + UserSession.getInstance().userCustomerId
                        + "&ProductID="
                        + activity.productId
                        + "&UserCustomerName="
                        + UserSession.getInstance().userCustomerName
                        + "&kw=" + URLEncoder.encode(activity.extraText) + "&ProductTitle=" + URLEncoder.encode(activity.productNameEdit.getText().toString()) + "&UserKey=" + MChatApplication.getInstance().UserKey;

                activity.fetchData(url);
                break;

            case 1602:
                // Uses the same extras as the 5001 branch plus isFabu true; FLAG_ACTIVITY_NEW_TASK
                // is set because the start goes through activity.context.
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
                activity.context.startActivity(intent);

                MChatApplication.finishSelectPublisherActivity();

                activity.finish();

                break;

            case 3002:
                // The photo state lives in static fields of PhotoBitmapUtils that outlive this
                // screen, so it is emptied before finishing; index is reset together with the
                // paths so the next pick starts at 0.
                if (PhotoBitmapUtils.filePaths != null)
                {
                    PhotoBitmapUtils.filePaths.clear();
                    PhotoBitmapUtils.index = 0;
                }
                if (PhotoBitmapUtils.bitmaps != null)
                {
                    PhotoBitmapUtils.bitmaps.clear();
                }

                activity.finish();
                break;

            // 3003：销毁当前Activity
            case 3003:
                activity.finish();
                break;

            case 5001:
                Logger.error("lzy", "产品发布成功==============5001");
                activity.loadingDialog.dismiss();
                String productInfo = (String) msg.obj;

                try
                {
                    JSONObject jsonObject = new JSONObject(productInfo);

                    // On a JSON error the earlier productId and productTag are kept and the flow
                    // below still runs.
                    activity.productId = jsonObject.getString("ShangQingID");
                    activity.productTag = jsonObject.getString("ProductImage");
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }

                // Only the exact string "yes" takes this branch; null or any other value leads to
                // the keyword push dialog instead.
                if (activity.isFromMyProducts != null && "yes".equals(activity.isFromMyProducts))
                {
                    // The running CompanyProductList is finished through its static instance
                    // before a new one is started.
                    CompanyProductList.instance.finish();

                    Intent intent2 = new Intent(activity.context, CompanyProductList.class);
                    intent2.putExtra("companyName", UserSession.getInstance().companyName);
                    intent2.putExtra("AccountID", UserSession.getInstance().accountId);
                    intent2.putExtra("infoType", "1");
                    intent2.putExtra("hasHongdian", "0");
                    intent2.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
                    intent2.putExtra("iscomfromMy", "0");
                    intent2.putExtra("from", "1");
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    activity.context.startActivity(intent2);
                    activity.finish();
                }
                else
                {
                    // The dialog is shown only while the activity is not finishing, since Android
                    // cannot show a dialog over a window that is going away.
                    if (!activity.isFinishing())
                    {
                        activity.imagePickerDialog = new ProductKeywordPushDialog(activity.context,
                                activity.handler);

                        activity.imagePickerDialog.show();
                    }
                }
                break;

            case 11001:// 网络连接超时
                Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();

                break;

            default:
                break;
        }
    }
}
