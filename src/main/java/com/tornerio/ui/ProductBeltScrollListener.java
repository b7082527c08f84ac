/*
 * Load-more trigger for the product belt grid. On each scroll it checks that the last loaded page
 * was full and that the last visible position has reached the product count. If both hold, it
 * advances pageIndex and asks the activity to search again.
 */
package com.tornerio.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView监听滚动条的方式:底部刷新（加载更多）
 */
class ProductBeltScrollListener extends RecyclerView.OnScrollListener {
    final ProductBeltActivity context;

    ProductBeltScrollListener(ProductBeltActivity context) {
        this.context = context;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //如果当前页码的产品列表集合为10的倍数再有下一页
        if (context.pageSize == (context.pageIndex * 10)) {
            RecyclerView.LayoutManager layoutManager = context.recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                //当前显示到的最后位置
                int lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                //总的数据长度
                int totalItemCount = context.productList.size();
                //如果上拉显示到了底部
                if (lastVisibleItem == totalItemCount) {
                    //设置为下一页
                    context.pageIndex += 1;
                    //请求数据
                    context.searchProducts();
                }
            }
        }
    }
}
