/*
 * Receives one page of products for the belt detail screen. A non-empty page is appended to the
 * activity's products list and the adapter is refreshed. An empty first page shows the empty view,
 * and an empty later page only ends the load. A failed request only shows a timeout toast.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.response.ProductByMidIndustryResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.util.List;

class ProductBeltDetailListCallback extends HttpCallback {
    final ProductBeltDetailActivity activity;

    ProductBeltDetailListCallback(ProductBeltDetailActivity activity) {
        super(ProductByMidIndustryResponse.class);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        ProductByMidIndustryResponse response = (ProductByMidIndustryResponse) o;
        onProductsLoaded(response);
    }

    @Override
    public void onError() {
        // No list or paging state changes on failure, so pageIndex keeps the value the request was
        // made with.
        Toast.makeText(activity.getApplicationContext(), R.string.connect_timeout_text, Toast
                .LENGTH_SHORT).show();
    }

    /**
     * 处理加载的产品
     *
     * @param o 返回的数据
     */
    public void onProductsLoaded(ProductByMidIndustryResponse o) {
        //如果有数据
        if (o != null && o.getTypes() != null && o.getTypes().getProductList() != null && o
                .getTypes().getProductList().size() > 0) {
            // Nothing here clears products, so the list only grows across pages.
            List<ProductByMidIndustryResponse.TypesEntity.ProductListEntity> list = o
                    .getTypes()
                    .getProductList();
            //添加到数据集合
            activity.products.addAll(list);
            //刷新数据
            activity.adapter.notifyDataSetChanged();
            // recyclerView.onLoadFinished gets the current page number both when data arrives and when a later
            // page comes back empty.
            activity.recyclerView.onLoadFinished(activity.pageIndex);
        } else {
            //如果第一页都没有获取到数据，显示空布局
            if (activity.pageIndex == 1) {
                //显示空数据
                activity.showEmptyView();
            } else {
                //非第一页
                activity.recyclerView.onLoadFinished(activity.pageIndex);
            }
        }
    }
}
