/*
 * Handles the purchase order page request for ExihibitionPurChaseOrderActivity. Responses are
 * parsed as PurchaseBean, their rows are merged into the activity's purchases list, and the
 * adapter is refreshed. Errors close the loading dialog and show a timeout toast. The activity's
 * pageIndex and loadingMore must hold the requested page's values when the response arrives, since
 * they decide clearing, the empty view and scrolling.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.PurchaseBean;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class PurchaseOrderCallback extends HttpCallback {
    final ExihibitionPurChaseOrderActivity activity;

    PurchaseOrderCallback(ExihibitionPurChaseOrderActivity exihibitionPurChaseOrderActivity) {
        super(PurchaseBean.class);
        activity = exihibitionPurChaseOrderActivity;
    }

    @Override
    public void onError() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // The recycler is told this page finished even on failure, as on the success and empty
        // paths.
        activity.recyclerView.onLoadFinished(activity.pageIndex);
        Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onSuccess(Object o) {
        showPurchaseData((PurchaseBean) o);

    }

    public void showPurchaseData(PurchaseBean json) {
        // Null, unsuccessful or empty responses, a null getDataList() too, all count as no data.
        // The empty view replaces the list only on page 1, so an empty later page keeps the rows
        // already loaded.
        if (json == null || !json.isIsSuccess() || json.getTypes() == null || json.getTypes().getDataList() == null
                || json.getTypes().getDataList().size() <= 0) {
            activity.recyclerView.onLoadFinished(activity.pageIndex);
            if (activity.pageIndex == 1) {
                activity.recyclerView.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        // A fresh load or page 1 replaces the rows; loading more on page 3, for example, appends
        // to the rows of pages 1 and 2.
        if (!activity.loadingMore || activity.pageIndex == 1) {
            activity.purchases.clear();
        }
        activity.purchases.addAll(json.getTypes().getDataList());
        if (activity.purchases.size() == 0) {
            activity.recyclerView.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
            activity.orderAdapter.notifyDataSetChanged();
            activity.recyclerView.onLoadFinished(activity.pageIndex);
            // Only a replacing load scrolls back to the top; appended pages keep the current
            // scroll position.
            if (!activity.loadingMore || activity.pageIndex == 1) {
                activity.recyclerView.scrollToPosition(0);
            }
        }
    }

}
