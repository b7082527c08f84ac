/*
 * Receives the purchase list response for the purchase-info screen and merges it into
 * activity.purchaseList. The full generic type is handed to HttpCallback, and onSuccess casts the
 * response back to that type before passing it to showPurchaseList. Page 1 replaces the list and
 * later pages append to it. An empty page marks no more data and hides the list view only when
 * nothing is loaded. On error a network toast shows and the pull-down view is hidden.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import android.view.View;

import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.PurchaseEntityBean;
import com.tornerio.utils.HttpCallback;
import com.tornerio.view.ToastUtil;
import com.example.ui.R;

class PurchaseListCallback extends HttpCallback {
    final MyPurchaseInfoActivity activity;

    PurchaseListCallback(MyPurchaseInfoActivity activity) {
        super(new TypeReference<CommonListBean<CommonTypeBean<PurchaseEntityBean>>>() {}.getType());
        this.activity = activity;
    }

    public void showPurchaseList(CommonListBean<CommonTypeBean<PurchaseEntityBean>> bean) {
        // Clearing happens before the data check, so an empty page 1 empties the list and, with
        // size 0, hides the view.
        if (activity.pageIndex == 1) {
            activity.purchaseList.clear();
        }

        if (bean != null && bean.getTypes() != null
                && bean.getTypes().getDataList() != null && bean.getTypes().getDataList().size() > 0) {
            activity.purchaseList.addAll(bean.getTypes().getDataList());
            activity.pullDownView.setVisibility(View.VISIBLE);
            activity.pullDownView.notifyLoadComplete();
        } else {//无数据时候
            // On a later page, an empty reply keeps the rows already loaded visible.
            if (activity.purchaseList.size() == 0) {
                activity.pullDownView.setVisibility(View.GONE);
            } else {
                activity.pullDownView.setVisibility(View.VISIBLE);
            }
            activity.pullDownView.notifyNoMoreData();
        }
        // The adapter is notified in both branches, so cleared or appended rows appear right away.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        ToastUtil.showToastResId(activity.context, R.string.network_error, 2000);
        activity.pullDownView.setVisibility(View.GONE);
        activity.pullDownView.notifyLoadComplete();
    }

    @Override
    public void onSuccess(Object response) {
        showPurchaseList((CommonListBean<CommonTypeBean<PurchaseEntityBean>>) response);
    }
}
