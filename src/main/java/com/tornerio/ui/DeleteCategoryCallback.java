/*
 * Handles the server reply to a category delete request, parsed as CommonResponse. On success it
 * closes the chooser and removes the long-pressed entry from the local list. It then reloads the
 * categories and flags the activity to return a result.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.response.CommonResponse;
import com.tornerio.utils.HttpCallback;

class DeleteCategoryCallback extends HttpCallback {
    final ProductCategoryActivity activity;

    DeleteCategoryCallback(ProductCategoryActivity activity) {
        super(CommonResponse.class);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        onDeleteResponse((CommonResponse) o);
    }

    @Override
    public void onError() {

    }

    /**
     * 处理删除分类结果
     *
     * @param response 删除分类的返回结果
     */
    public void onDeleteResponse(CommonResponse response) {
        if (response != null) {
            // Content is expected to hold a numeric count. If it is missing or not a number,
            // result stays -1 and the delete is treated as failed even when IsSuccess is true.
            int result = -1;
            try {
                result = Integer.valueOf(response.Content);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response.IsSuccess && result > 0) {
                activity.dismissChooser();
                if (activity.seriesList.size() > 0) {
                    activity.seriesList.remove(activity.mode);
                    activity.categoryAdapter.notifyDataSetChanged();
                }
                activity.loadCategories();
                Toast.makeText(activity.activity, "删除该商品分类成功", Toast.LENGTH_SHORT).show();
                activity.returnResult = true;
            } else {
                Toast.makeText(activity.activity, "删除该商品分类失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
