/*
 * HTTP callback for a page of products in ProductIndustyFragment. A successful, non-empty page 1
 * clears productList, puts an empty placeholder before the products and shows them, and later
 * pages are appended. On page 1 every empty, unsuccessful or null response shows the empty view.
 * On later pages the recycler view's load is ended only while the fragment's loading flag is set.
 */
package com.tornerio.ui.fragment;

import android.view.View;

import com.tornerio.bean.response.ProductByMidIndustryResponse;
import com.tornerio.utils.HttpCallback;
import com.galvanix.ichat.util.StringUtils;

import java.util.List;

class ProductIndustyCallback extends HttpCallback {

    final ProductIndustyFragment fragment;

    ProductIndustyCallback(ProductIndustyFragment fragment) {
        super(ProductByMidIndustryResponse.class);
        this.fragment = fragment;
    }

    /**
     * 产品列表回调
     */
    public void handleProductListResponse(ProductByMidIndustryResponse response) {
        ProductByMidIndustryResponse res = response;
        if (res != null) {
            if (res.IsSuccess) {
                if (res.getTypes() != null && res.getTypes().getProductList() != null && res.getTypes().getProductList().size() > 0) {
                    // 经过搜索获得的列表
                    if (fragment.searched) {
                        // Both branches do the same thing: page 1 clears productList and resets
                        // searched, so a new sort or search starts from an empty list.
                        if (fragment.pageIndex == 1) {
                            fragment.productList.clear();
                            fragment.searched = false;
                        }
                    } else {// 没有搜索之前
                        if (fragment.pageIndex == 1) {
                            fragment.productList.clear();
                            fragment.searched = false;
                        }
                    }

                    if (res.getTypes() != null) {
                        if (res.getTypes().getProductList().size() > 0) {
                            fragment.emptyStub.setVisibility(View.GONE);

                            List<ProductByMidIndustryResponse.TypesEntity.ProductListEntity> products = res.getTypes()
                                    .getProductList();
                            if (fragment.pageIndex == 1) {// 这里对第一页的产品做特殊处理，加入一个空的占位item
                                // Page 1 is shown only if its first product has a ShangQingTitle;
                                // otherwise the whole page counts as empty and nothing is added.
                                if (StringUtils.isNotEmpty(products.get(0).getShangQingTitle())) {
                                    ProductByMidIndustryResponse.TypesEntity.ProductListEntity emptyItem = new ProductByMidIndustryResponse.TypesEntity.ProductListEntity();
                                    // The placeholder goes into the response's own list at index
                                    // 0, so after the page 1 clear it sits at productList position
                                    // 0 and real products start at 1.
                                    products.add(0, emptyItem);
                                } else {
                                    fragment.showEmptyView();
                                    return;
                                }
                            }
                            fragment.productList.addAll(products);
                            // Only the two xiaoliang sort types turn the volume display on;
                            // nothing here turns it off again.
                            if (fragment.sortType.equals("xiaoliang1") || fragment.sortType.equals("xiaoliang2")) {
                                fragment.adapter.setShowVolume(true);
                            }
                            fragment.adapter.notifyDataSetChanged();
                            // onLoadFinished runs only while loading is set, and this callback
                            // never changes loading itself.
                            if (fragment.loading) {
                                fragment.recyclerView.onLoadFinished(fragment.pageIndex);
                            }
                        } else {
                            if (fragment.pageIndex == 1) {
                                fragment.adapter.notifyDataSetChanged();
                                fragment.showEmptyView();
                            } else {
                                if (fragment.loading) {
                                    fragment.recyclerView.onLoadFinished(fragment.pageIndex);
                                }
                            }
                        }
                    }
                } else {
                    if (fragment.pageIndex == 1) {
                        fragment.showEmptyView();
                    } else {
                        if (fragment.loading) {
                            fragment.recyclerView.onLoadFinished(fragment.pageIndex);
                        }
                    }
                }
            } else {
                if (fragment.pageIndex == 1) {
                    fragment.showEmptyView();
                } else {
                    if (fragment.loading) {
                        fragment.recyclerView.onLoadFinished(fragment.pageIndex);
                    }
                }
            }
        } else {
            if (fragment.pageIndex == 1) {
                fragment.showEmptyView();
            } else {
                if (fragment.loading) {
                    fragment.recyclerView.onLoadFinished(fragment.pageIndex);
                }
            }
        }
    }

    @Override
    public void onSuccess(Object data) {
        handleProductListResponse((ProductByMidIndustryResponse) data);
    }

    @Override
    public void onError() {
        // Unlike the branches above, the error path ends the load without checking loading and
        // leaves pageIndex unchanged.
        fragment.recyclerView.onLoadFinished(fragment.pageIndex);
    }
}
