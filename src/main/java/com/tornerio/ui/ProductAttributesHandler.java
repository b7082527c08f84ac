/*
 * Runs on ProductAttributesActivity's message loop and dispatches on msg.what. 1601 takes a
 * summary string, shows a progress message and sends a request to PRODUCT_PUSH_URL. 5001 parses a
 * reply for ShangQingID and ProductImage, sends a product message to each entry in groups and
 * opens a ProductKeywordPushDialog tied to resultHandler. 1602 closes the publisher screens, opens
 * CompanyProductList for the user's company and clears the shared photo lists. 4040 and 11001
 * dismiss the loading dialog and show a toast; other codes are ignored.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tornerio.bean.response.ChamberCommerceRow;
import com.tornerio.dialog.ProductKeywordPushDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.PhotoBitmapUtils;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class ProductAttributesHandler extends Handler {
    final ProductAttributesActivity activity;

    ProductAttributesHandler(ProductAttributesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String datas;
        JSONObject jso;
        switch (msg.what) {
            // msg.obj must be a String. It is kept in productSummary and URL-encoded as kw, and
            // the ProductName entry of productParams is encoded as ProductTitle. A null
            // ProductName makes URLEncoder.encode throw NullPointerException; the user id, user
            // name and key are appended unencoded.
            case 1601:
                this.activity.showMessageDialog("正在推送...");
                this.activity.productSummary = (String) msg.obj;
                this.activity.fetchFromUrl(ApiUrls.PRODUCT_PUSH_URL + "UserCustomerId=" + UserSession.getInstance().userCustomerId + "&ProductID=" + this.activity.productId + "&UserCustomerName=" + UserSession.getInstance().userCustomerName + "&kw=" + URLEncoder.encode(this.activity.productSummary) + "&ProductTitle=" + URLEncoder.encode(this.activity.productParams.get("ProductName")) + "&UserKey=" + MChatApplication.getInstance().UserKey);
                return;
            // Closes the publisher-selection screens, then opens the company's product list
            // flagged with isFabu.
            case 1602:
                MChatApplication.finishSelectPublisherActivity();
                MChatApplication.finishSelectPublic_Activity();
                Intent intent = new Intent(this.activity.context, CompanyProductList.class);
                intent.putExtra("companyName", UserSession.getInstance().companyName);
                intent.putExtra("AccountID", UserSession.getInstance().accountId);
                intent.putExtra("infoType", "1");
                intent.putExtra("hasHongdian", "0");
                intent.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
                intent.putExtra("iscomfromMy", "0");
                intent.putExtra("from", "1");
                intent.putExtra("isFabu", true);
                // FLAG_ACTIVITY_NEW_TASK is set because the intent is started from context rather
                // than from the activity itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.context.startActivity(intent);
                // Each static list is null-checked because it may never have been set. index is
                // reset together with filePaths, so the next publish starts with no leftover
                // pictures.
                if (PhotoBitmapUtils.filePaths != null) {
                    PhotoBitmapUtils.filePaths.clear();
                    PhotoBitmapUtils.index = 0;
                }
                if (PhotoBitmapUtils.bitmaps != null) {
                    PhotoBitmapUtils.bitmaps.clear();
                }
                this.activity.finish();
                return;
            case 4040:
                if (this.activity.loadingDialog != null) {
                    this.activity.loadingDialog.dismiss();
                }
                Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.business_release_failed), Toast.LENGTH_SHORT).show();
                return;
            // msg.obj must be a JSON string. If parsing or either key fails, the error is printed
            // and productId and productImage keep their previous values, but the group messages
            // below are still sent.
            case 5001:
                datas = (String) msg.obj;
                try {
                    jso = new JSONObject(datas);
                    this.activity.productId = jso.getString("ShangQingID");
                    this.activity.productImage = jso.getString("ProductImage");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (this.activity.groups.size() > 0) {
                    for (ChamberCommerceRow ccr : this.activity.groups) {
                        this.activity.sendProductMessage(ccr.getGroupID(), ccr.getGroupName(), ccr.getGroupLogo());
                    }
                }
                // Once the activity is finishing, the dialog steps are skipped so nothing is shown
                // on a closing window.
                if (this.activity.isFinishing()) {
                    return;
                }
                if (this.activity.loadingDialog != null) {
                    this.activity.loadingDialog.dismiss();
                }
                // infoDialog is created only once; a later 5001 message leaves the existing dialog
                // as it is and shows nothing new.
                if (this.activity.infoDialog == null) {
                    this.activity.infoDialog = new ProductKeywordPushDialog(this.activity.context, this.activity.resultHandler);
                    this.activity.infoDialog.show();
                }
                return;
            // Timeout path, the same as 4040 but with the connect-timeout text.
            case 11001:
                if (this.activity.loadingDialog != null) {
                    this.activity.loadingDialog.dismiss();
                }
                Toast.makeText(this.activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
