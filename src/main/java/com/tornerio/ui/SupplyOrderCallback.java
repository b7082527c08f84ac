/*
 * Handles the supply order page request for ExihibitionSupplyOrderActivity. The response is parsed
 * as SupplyBean, its rows replace or extend the activity's supplyList, and the adapter and
 * recycler are refreshed. A failed request dismisses any showing loading dialog, ends the
 * recycler's load for the current page and shows a timeout toast. The activity's pageIndex and
 * loadingMore are read when the response arrives and decide clearing and scrolling.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.SupplyBean;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class SupplyOrderCallback extends HttpCallback {
    final ExihibitionSupplyOrderActivity activity;

    SupplyOrderCallback(ExihibitionSupplyOrderActivity exihibitionSupplyOrderActivity) {
        super(SupplyBean.class);
        activity = exihibitionSupplyOrderActivity;
    }

    @Override
    public void onError() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // The page is marked finished on failure as well, matching the empty and success paths.
        activity.exhibitionRecyclerview.onLoadFinished(activity.pageIndex);
        Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onSuccess(Object o) {
        showSupplyData((SupplyBean) o);

    }

    public void showSupplyData(SupplyBean json) {
        // An empty response, or a null getDataList(), hides the list only on page 1. Later empty
        // pages keep the existing rows.
        if (json == null || !json.isIsSuccess() || json.getTypes() == null || json.getTypes().getDataList() == null
                || json.getTypes().getDataList().size() <= 0) {
            activity.exhibitionRecyclerview.onLoadFinished(activity.pageIndex);
            if (activity.pageIndex == 1) {
                activity.exhibitionRecyclerview.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Page 1 or a non-load-more request replaces the list; with loadingMore true on page 2,
        // the new rows are appended after page 1's.
        if (!activity.loadingMore || activity.pageIndex == 1) {
            activity.supplyList.clear();
        }
        activity.supplyList.addAll(json.getTypes().getDataList());
        if (activity.supplyList.size() == 0) {
            activity.exhibitionRecyclerview.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            activity.exhibitionRecyclerview.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
            activity.adapter.notifyDataSetChanged();
            activity.exhibitionRecyclerview.onLoadFinished(activity.pageIndex);
            if (!activity.loadingMore || activity.pageIndex == 1) {
                activity.exhibitionRecyclerview.scrollToPosition(0);
            }
        }
    }

}
