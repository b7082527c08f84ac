/*
 * Receives a page of delegate orders for ExihibitionDelegateOrderActivity and refreshes its
 * RecyclerView and empty layout. The activity's pageIndex and loadingMore fields decide whether
 * the new page replaces the orders list or extends it. Each outcome ends the list's loading state
 * through recyclerView.onLoadFinished(pageIndex). On error the callback also dismisses the loading
 * dialog and shows a timeout toast.
 */
package com.tornerio.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.DelegateBean;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class DelegateOrderCallback extends HttpCallback<DelegateBean> {
    final ExihibitionDelegateOrderActivity activity;

    DelegateOrderCallback(ExihibitionDelegateOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DelegateBean delegateBean) {
        handleDelegates(delegateBean);
    }

    @Override
    public void onError() {
        // Only this error path touches loadingDialog; the success path leaves it alone.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.recyclerView.onLoadFinished(activity.pageIndex);
        Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    private void handleDelegates(DelegateBean delegateBean) {
        Log.i("getResult", String.valueOf(delegateBean != null && delegateBean.isIsSuccess()));
        if (delegateBean != null && delegateBean.isIsSuccess()) {
            // getDataList() is checked for null before its size is read.
            if (delegateBean.getTypes() != null && delegateBean.getTypes().getDataList() != null
                    && delegateBean.getTypes().getDataList().size() > 0) {
                // The list is replaced when loadingMore is false or pageIndex is 1, and appended
                // to otherwise; for example, pageIndex 3 with loadingMore true keeps the earlier
                // rows and adds the new ones after them.
                if (!activity.loadingMore || activity.pageIndex == 1) {
                    activity.orders.clear();
                }
                activity.orders.addAll(delegateBean.getTypes().getDataList());
                if (activity.orders.size() == 0) {
                    activity.recyclerView.setVisibility(View.GONE);
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.emptyLayout.setVisibility(View.GONE);
                    activity.orderAdapter.notifyDataSetChanged();
                    activity.recyclerView.onLoadFinished(activity.pageIndex);
                    // scrollToPosition(0) runs only when the list was replaced, not on load-more.
                    if (!activity.loadingMore || activity.pageIndex == 1) {
                        activity.recyclerView.scrollToPosition(0);
                    }
                }
            } else {
                // A missing or empty page switches to the empty layout only on page 1; on later
                // pages the rows already loaded stay visible.
                activity.recyclerView.onLoadFinished(activity.pageIndex);
                if (activity.pageIndex == 1) {
                    activity.recyclerView.setVisibility(View.GONE);
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A null or unsuccessful response is handled the same way as an empty page.
            activity.recyclerView.onLoadFinished(activity.pageIndex);
            if (activity.pageIndex == 1) {
                activity.recyclerView.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
