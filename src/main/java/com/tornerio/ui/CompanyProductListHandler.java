package com.tornerio.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tornerio.bean.response.ProductCategoryResponse;
import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.ui.titlebar.CompanyAccountSetupActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;

import java.util.Map;

/**
 * Dispatches messages posted to CompanyProductList's handler by their what code; unknown codes are
 * ignored. Filter messages reset paging to page 1, record a tab type and request a product list
 * for a small or big class. The delete codes first show a confirmation dialog and then send the
 * delete request for the product at the activity's current position.
 */
class CompanyProductListHandler extends Handler {

    private final CompanyProductList activity;

    CompanyProductListHandler(CompanyProductList activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Code 4 carries a map with the small series id and name; the BigClass parameter is
            // left empty, and tabType 1 marks this filter.
            case 4:
                activity.loadingDialog.show();
                activity.pageIndex = 1;
                activity.tabType = 1;
                // Resetting noMoreData lets the scroll listener load further pages of the new
                // filter.
                activity.noMoreData = false;
                Map<String, String> map = (Map<String, String>) msg.obj;
                activity.smallClassId = map.get("ProductSmallSeriesID");
                activity.typeText.setText(map.get("ProductSmallSeriesName"));
                // Page size is fixed at 10, and page is always 1 here, so the query ends with
                // &PageSize=10&page=1.
                activity.requestProductList(ApiUrls.productListUrl + "AccountID=" + activity.accountId + "&BigClass=&SmallClass=" + activity.smallClassId + "&PageSize=10&page=" + activity.pageIndex);
                break;
            // Code 5 carries a ProductCategoryResponse for a whole series; the SmallClass
            // parameter is left empty, and tabType 2 marks this filter.
            case 5:
                activity.loadingDialog.show();
                activity.pageIndex = 1;
                activity.tabType = 2;
                activity.noMoreData = false;
                ProductCategoryResponse productCategoryResponse = (ProductCategoryResponse) msg.obj;
                activity.bigClassId = productCategoryResponse.getProductSeriesID();
                activity.typeText.setText(productCategoryResponse.getProductSeriesName());
                activity.requestProductList(ApiUrls.productListUrl + "AccountID=" + activity.accountId + "&SmallClass=&BigClass=" + activity.bigClassId + "&PageSize=10&page=" + activity.pageIndex);
                break;
            case 3001:
                // A new dialog is built each time and given the activity's handler.
                activity.dialog = new DelMsgSelectDialog2(activity, "确定删除产品吗？", activity.handler);
                activity.dialog.show();
                break;
            case 3002:
                // 3002 uses the dialog created by 3001, so 3001 must come first.
                activity.dialog.setContent("正在删除中...");
                // activity.position must already index the product chosen for deletion; the user
                // id comes from UserSession and the key from MChatApplication.
                activity.deleteProduct(ApiUrls.deleteProductUrl + activity.products.get(activity.position).getShangQingID() + "&UserCustomerId=" + UserSession.getInstance().userCustomerId
                        + "&UserKey=" + MChatApplication.getInstance().UserKey);
                break;
            case 2105432:
                // 2105432 opens the company account setup screen.
                Intent mIntent = new Intent(activity, CompanyAccountSetupActivity.class);
                activity.startActivity(mIntent);
                break;
            default:
                break;
        }
    }
}
