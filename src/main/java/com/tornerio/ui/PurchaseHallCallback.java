/*
 * Receives the purchase hall list response and merges it into the activity's purchaseList. For
 * page 1, the list is cleared first. Either the exact "no data" message or an empty page hides
 * load-more; otherwise the new items are appended and setupAdapter is called. The list view is
 * shown, with loading marked complete, only while the list has items. An unsuccessful response
 * hides the list. A network error ends loading and shows a timeout toast.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.PublishCaiGouBean;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

/**
 * 采购厅 数据回调
 */
class PurchaseHallCallback extends HttpCallback {

    final PurchaseHallActivity hall;

    PurchaseHallCallback(PurchaseHallActivity activity) {
        super(PublishCaiGouBean.class);
        this.hall = activity;
    }

    /**
     * 采购厅请求回复
     */
    public void handleResult(PublishCaiGouBean request) {
        if (request.isIsSuccess()) {
            if (hall.pageIndex == 1) {
                hall.purchaseList.clear();
                hall.adapter.notifyDataSetChanged();
            }
            if (request.getMessage() != null &&
                    "没有任何数据".equals(request.getMessage().toString())) {
                hall.recyclerView.hideLoadMore();
            } else {
                if (request.getTypes().getDataList().size() > 0) {// 数据还有？
                    hall.purchaseList.addAll(request.getTypes().getDataList());
                    hall.setupAdapter();
                } else {
                    hall.recyclerView.hideLoadMore();
                }
            }
            if (hall.purchaseList.size() > 0) {
                hall.recyclerView.setVisibility(View.VISIBLE);
                hall.recyclerView.notifyLoadComplete();
            } else {
                hall.recyclerView.setVisibility(View.GONE);
            }

        } else {
            hall.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(Object value) {
        // The cast expects a PublishCaiGouBean; any other type throws ClassCastException.
        handleResult((PublishCaiGouBean) value);
    }

    @Override
    public void onError() {
        hall.recyclerView.notifyLoadComplete();
        Toast.makeText(hall.context, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }
}
