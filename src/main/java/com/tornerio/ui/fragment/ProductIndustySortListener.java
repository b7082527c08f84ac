/*
 * Listener for the ProductIndustyFragment list, acting on two action codes. Action 0 comes from a
 * sort tab: it clears old arrows, sets sortType from the tab's id, marks the sales or price tab
 * with an arrow, returns to page 1 with searched set, and posts 2105621 for the handler to reload.
 * Action 2 opens ShowNetPagesActivity for the product at the given position. It passes the
 * product's image, title, ID, price and a detail URL.
 */
package com.tornerio.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.tornerio.bean.response.ProductByMidIndustryResponse;
import com.tornerio.callback.IndustryListener;
import com.tornerio.ui.ShowNetPagesActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;
import com.example.ui.R;

class ProductIndustySortListener implements IndustryListener {

    final ProductIndustyFragment fragment;

    ProductIndustySortListener(ProductIndustyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position, Object item, int action) {
        if (action == 0) {// 切换排序方式
            Drawable upDrawable = fragment.getResources().getDrawable(R.drawable.product_manage_category_up_arrow_icon_red);
            upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());

            Drawable downDrawable = fragment.getResources().getDrawable(R.drawable.product_manage_category_down_arrow_icon_red);
            // The down arrow's bounds use the up arrow's size, so both arrows are drawn at the
            // same size.
            downDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());

            // tabViews holds the tab that carries an arrow; its drawables are removed and the list
            // emptied before the pressed tab is handled.
            for (TextView textView : fragment.tabViews) {
                textView.setCompoundDrawables(null, null, null, null);
            }
            fragment.tabViews.clear();

            switch (v.getId()) {
                case R.id.sort_publish_synthesize: {// 综合排序
                    fragment.sortType = "zonghe";
                }
                break;
                case R.id.sort_sale_volume: {// 销量排序
                    TextView sortSaleVolume = (TextView) v;
                    fragment.tabViews.add(sortSaleVolume);
                    // The sales tab toggles between xiaoliang1 with the down arrow and xiaoliang2
                    // with the up arrow; from any other sortType the first press gives xiaoliang1.
                    if (fragment.sortType.equals("xiaoliang1")) {
                        fragment.sortType = "xiaoliang2";
                        sortSaleVolume.setCompoundDrawables(null, null, upDrawable, null);
                    } else {
                        fragment.sortType = "xiaoliang1";
                        sortSaleVolume.setCompoundDrawables(null, null, downDrawable, null);
                    }
                }
                break;
                case R.id.sort_publish_new_product: {// 发布时间排序
                    // Sets the same sortType as the synthesize tab and draws no arrow.
                    fragment.sortType = "zonghe";
                }
                break;
                case R.id.sort_publish_price: {// 价格排序
                    TextView sortPrice = (TextView) v;
                    fragment.tabViews.add(sortPrice);
                    // Price toggles the same way: price1 with the down arrow first, then price2
                    // with the up arrow.
                    if (fragment.sortType.equals("price1")) {
                        fragment.sortType = "price2";
                        sortPrice.setCompoundDrawables(null, null, upDrawable, null);
                    } else {
                        fragment.sortType = "price1";
                        sortPrice.setCompoundDrawables(null, null, downDrawable, null);
                    }
                }
                break;
                default:
                    break;
            }
            fragment.searched = true;
            fragment.pageIndex = 1;
            // The reload is queued on the fragment's handler instead of being called directly, so
            // it runs after this click returns.
            fragment.handler.sendEmptyMessage(2105621);
        } else if (action == 2) {// 查看某个产品
            Intent intent = new Intent(fragment.getActivity(), ShowNetPagesActivity.class);
            // position indexes productList directly; on page 1 that list holds an empty
            // placeholder at 0.
            ProductByMidIndustryResponse.TypesEntity.ProductListEntity product = fragment.productList.get(position);
            intent.putExtra("ProductImage", product.getShangQingImg1());
            intent.putExtra("ProductName", product.getShangQingTitle());
            intent.putExtra("ShangQingID", "" + product.getShangQingID());// 产品id
            intent.putExtra("ProductPrice", "" + product.getPrice());
            intent.putExtra("isProductDetail", true);
            intent.putExtra(
                    "url",
                    ApiUrls.PRODUCT_DETAIL_URL + product.getShangQingID() + "&UserCustomerId=" + product.getUserCustomerId() + "&MyUserCustomerId=" + UserSession.getInstance().userCustomerId);
            fragment.getActivity().startActivity(intent);
        }
    }
}
