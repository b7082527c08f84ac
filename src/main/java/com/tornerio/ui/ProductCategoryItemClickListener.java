/*
 * Handles a tap on a product category. It builds an intent for Public_Activity with the category
 * id, name and position and empty sub-category fields. When the screen was opened with source "1",
 * the intent is returned as the result and the screen closes. Otherwise it opens Public_Activity
 * and remembers which row is being edited.
 */
package com.tornerio.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.response.ProductCategoryResponse;

/**
 * 点击分类
 */
class ProductCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final ProductCategoryActivity activity;

    ProductCategoryItemClickListener(ProductCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductCategoryResponse.TypesEntity.SeriesListEntity item = (ProductCategoryResponse
                .TypesEntity.SeriesListEntity)
                parent.getAdapter().getItem(position);
        Intent intent = new Intent(activity.activity, Public_Activity.class);
        intent.putExtra("BigSeriseId", item.ProductSeriesID);
        intent.putExtra("BigSeriseName", item.ProductSeriesName);
        intent.putExtra("big_posion", String.valueOf(position));
        intent.putExtra("SimallSeriseId", "");
        intent.putExtra("SimallSeriseName", "");
        intent.putExtra("simall_posion", "");
        intent.putExtra("isFromProductCategory", true);
        //如果只选择分类，跳转到上一页
        if ("1".equals(activity.source)) {
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            //其他情况，跳转到下一页
            activity.state = position;
            activity.editing = true;
            activity.startActivity(intent);
        }
    }
}
