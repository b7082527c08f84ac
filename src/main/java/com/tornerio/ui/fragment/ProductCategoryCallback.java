/*
 * HTTP callback that loads the product series list for ProductCategoryFragment. A parsed response
 * replaces seriesList with Types.SeriesList. The list is then shown and the adapter notified, or,
 * when there are no series or no Types, the empty layout is shown. On failure the loading dialog
 * is dismissed and the connection timeout toast appears.
 */
package com.tornerio.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.response.ProductCategoryResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class ProductCategoryCallback extends HttpCallback {

    final ProductCategoryFragment fragment;

    ProductCategoryCallback(ProductCategoryFragment fragment) {
        super(ProductCategoryResponse.class);
        this.fragment = fragment;
    }

    /**
     * 分类列表的回调
     */
    public void handleCategoryResponse(ProductCategoryResponse response) {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
        ProductCategoryResponse categoryResponse = response;
        // A null response leaves the views as they were, with only the loading dialog dismissed.
        if (categoryResponse != null) {
            ProductCategoryResponse.TypesEntity types = categoryResponse.Types;
            if (types != null) {
                // Cleared and refilled in place instead of replaced, so any holder of this same
                // list instance sees the new series.
                fragment.seriesList.clear();

                fragment.seriesList.addAll(types.SeriesList);// 添加全局的分类
                if (fragment.seriesList.size() == 0) {
                    fragment.listView.setVisibility(View.GONE);
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.emptyLayout.setVisibility(View.GONE);
                    fragment.adapter.notifyDataSetChanged();
                }
            } else {
                fragment.listView.setVisibility(View.GONE);
                fragment.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSuccess(Object data) {
        handleCategoryResponse((ProductCategoryResponse) data);
    }

    @Override
    public void onError() {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
        Toast.makeText(fragment.activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }
}
