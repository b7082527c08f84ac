/*
 * Handles one page of the purchase list for MyPurchaseListFragment. It fills purchaseList, with
 * page 1 replacing the old contents. It then sets the visibility and loading state of pullDownView
 * and refreshes the adapter.
 */
package com.tornerio.ui.fragment;

import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.PurchaseEntityBean;
import com.tornerio.utils.HttpCallback;
import com.tornerio.view.ToastUtil;
import com.example.ui.R;

class PurchaseListCallback extends HttpCallback {
    final MyPurchaseListFragment fragment;

    PurchaseListCallback(MyPurchaseListFragment fragment) {
        super(new TypeReference<CommonListBean<CommonTypeBean<PurchaseEntityBean>>>() {}.getType());
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        handlePurchaseList((CommonListBean<CommonTypeBean<PurchaseEntityBean>>) obj);
    }

    @Override
    public void onError() {
        // On error the list is hidden and the loading state ends. pageIndex is left unchanged
        // here.
        ToastUtil.showToastResId(fragment.getActivity(), R.string.network_error, 2000);
        fragment.pullDownView.setVisibility(View.GONE);
        fragment.pullDownView.onLoadComplete();
    }

    public void handlePurchaseList(CommonListBean<CommonTypeBean<PurchaseEntityBean>> response) {
        // The list is cleared before the response is checked, so a refresh that returns nothing
        // leaves the list empty, and the list is then hidden.
        if (fragment.pageIndex == 1) {
            fragment.purchaseList.clear();
        }
        if (response != null && response.getTypes() != null && response.getTypes().getDataList() != null && response.getTypes().getDataList()
                .size() > 0) {
            fragment.purchaseList.addAll(response.getTypes().getDataList());
            fragment.pullDownView.setVisibility(View.VISIBLE);
            fragment.pullDownView.onLoadComplete();
        } else {
            // For an empty or missing page the list stays visible only if earlier pages left rows
            // in it. Either way, onNoMoreData is signalled.
            if (fragment.purchaseList.size() == 0) {
                fragment.pullDownView.setVisibility(View.GONE);
            } else {
                fragment.pullDownView.setVisibility(View.VISIBLE);
            }
            fragment.pullDownView.onNoMoreData();
        }
        // The adapter is notified on every success path, including the empty ones, so the cleared
        // state of page 1 is shown as well.
        fragment.adapter.notifyDataSetChanged();
    }
}
