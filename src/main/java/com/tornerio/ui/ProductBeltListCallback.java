/*
 * Handles each page of the product belt list. It dismisses the loading dialog, then either marks
 * the end of the list, fills page 1 or appends a later page. On page 1 it creates the
 * ProductBeltAdapter with the ads and industry headers the first time. It finally stores the item
 * count in pageSize, which ProductBeltScrollListener compares with pageIndex * 10 to decide
 * whether to load more. Nothing runs once the activity is finishing.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.adapter.ProductBeltAdapter;
import com.tornerio.bean.response.ProductByMidIndustryResponse;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

import java.util.List;

class ProductBeltListCallback extends HttpCallback {
    final ProductBeltActivity activity;

    ProductBeltListCallback(ProductBeltActivity activity) {
        super(ProductByMidIndustryResponse.class);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        ProductByMidIndustryResponse response = (ProductByMidIndustryResponse) o;
        onProductListLoaded(response);
    }

    @Override
    public void onError() {
        if (!activity.isFinishing()) {
            activity.loadingDialog.dismiss();
            if (activity.adapter != null) {
                // selectedIndex 2 is the value this file sets for "no next page", so after a
                // failed request the adapter shows the end-of-list state.
                activity.adapter.selectedIndex = 2;
                activity.adapter.notifyDataSetChanged();
            }
            Toast.makeText(activity.getApplicationContext(), R.string.connect_timeout_text, Toast
                    .LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * 处理产品列表
     *
     * @param response 返回的数据
     */
    public void onProductListLoaded(ProductByMidIndustryResponse response) {
        if (!activity.isFinishing()) {
            activity.loadingDialog.dismiss();
            // An empty or missing page leaves productList and pageSize unchanged and only marks
            // the end of the list. If the adapter does not exist yet, nothing is shown.
            if (response == null || response.getTypes() == null || response.getTypes().getProductList() ==
                    null || response
                    .getTypes().getProductList().size() <= 0) {
                if (activity.adapter != null) {
                    activity.adapter.selectedIndex = 2;
                    activity.adapter.notifyDataSetChanged();
                }
                return;
            }
            //产品列表数据
            List<ProductByMidIndustryResponse.TypesEntity.ProductListEntity> productList = response
                    .getTypes().getProductList();
            //如果是第一页，清空listdata
            if (activity.pageIndex == 1) {
                activity.productList.clear();
                activity.productList.addAll(productList);
                //首次创建adapter
                if (activity.adapter == null) {
                    activity.adapter = new ProductBeltAdapter(activity, activity.ads, activity.industryList, activity
                            .productList, activity.layoutManager);
                    //判断是否还有下一页
                    if (productList.size() == 10) {
                        activity.adapter.selectedIndex = 0;//有下一页
                    } else {
                        activity.adapter.selectedIndex = 2;//没有下一页
                    }

                    activity.recyclerView.setAdapter(activity.adapter);
                    //设置距离信息
                    activity.adapter.setLocation(activity.longitude, activity.latitude);
                } else {
                    //判断是否还有下一页
                    if (productList.size() == 10) {
                        activity.adapter.selectedIndex = 0;//有下一页
                    } else {
                        activity.adapter.selectedIndex = 2;//没有下一页
                    }
                    activity.adapter.notifyDataSetChanged();
                    // On a reloaded first page the list is scrolled so that item 1 sits 40 dp
                    // below the top.
                    activity.layoutManager.scrollToPositionWithOffset(1, AppHelper.dipToPx(MChatApplication.getInstance(), 40));
                }
            } else {
                //如果不是第一页，追加数据
                activity.productList.addAll(productList);
                //判断是否还有下一页
                if (productList.size() == 10) {
                    activity.adapter.selectedIndex = 0;//有下一页
                } else {
                    activity.adapter.selectedIndex = 2;//没有下一页
                }
                activity.adapter.notifyDataSetChanged();
            }
            activity.pageSize = activity.productList.size();
        }
    }
}
