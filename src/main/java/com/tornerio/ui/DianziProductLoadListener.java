/*
 * Receives each page of product results and merges it into the activity's products list. A
 * pageIndex of 1 marks a fresh query: the list is cleared first and scrolled back to the top after
 * the refresh, while later pages are appended. The list is shown when a page has items and hidden
 * when nothing at all has been loaded. Errors show a toast from connect_timeout_text.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.DianZiProductBean;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.lang.reflect.Type;

class DianziProductLoadListener extends HttpCallback {
    final DianziProductActivity activity;

    DianziProductLoadListener(DianziProductActivity activity, Type type) {
        super(type);
        this.activity=activity;

    }

    @Override
    public void onError() {
        Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object t) {

        // A null result skips everything below, leaving the list and the load-more state
        // untouched.
        if (t != null) {
            CommonListBean<CommonTypeBean<DianZiProductBean>> itemBean = null;
            // Only the raw CommonListBean part of this cast is checked at runtime, so an object of
            // another class hides the list and ends load-more.
            try {
                itemBean = ( CommonListBean<CommonTypeBean<DianZiProductBean>> ) t;
            } catch (Exception e) {
                e.printStackTrace();
                activity.productList.notifyLoadComplete();
                activity.productList.setVisibility(View.GONE);
                return;
            }
            // The brand, class and search listeners all set page 1 for a new query, so old results
            // are dropped before the new ones are added.
            if (activity.pageIndex == 1) {
                activity.products.clear();
            }

            activity.products.addAll(itemBean.getTypes().getDataList());
            activity.refreshAdapter();
            if (itemBean.getTypes().getDataList().size() > 0) {
                activity.productList.setVisibility(View.VISIBLE);
                activity.productList.notifyLoadComplete();

            } else {
                // An empty page keeps the list visible if earlier pages hold items, and hides it
                // only when nothing has been loaded at all; either way the load is complete.
                if(activity.products.size()==0){
                    activity.productList.setVisibility(View.GONE);
                }
                activity.productList.notifyLoadComplete();

            }
           // Scrolling to position 0 after a first page keeps a new query from opening at the old
           // scroll offset.
           if(activity.pageIndex==1){
               activity.productList.getLayoutManager().scrollToPosition(0);
           }
        }
    }
}
