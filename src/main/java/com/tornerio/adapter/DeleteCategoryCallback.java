/*
 * Handles the server reply to a category delete request. The delete counts only when IsSuccess is
 * true and Content parses as a positive integer; then the delete dialog closes and the adapter's
 * handler is notified. A null reply shows nothing.
 */
package com.tornerio.adapter;

import android.widget.Toast;

import com.tornerio.bean.response.CommonResponse;
import com.tornerio.utils.HttpCallback;

class DeleteCategoryCallback extends HttpCallback {

    final ProductCategoryAdapter owner;

    DeleteCategoryCallback(ProductCategoryAdapter owner) {
        super(CommonResponse.class);
        this.owner = owner;
    }

    public void handleDeleteResponse(CommonResponse response) {
        if (response != null) {
            // Stays -1 when Content is null or not numeric, e.g. "abc", so the failure toast
            // shows; "1" with IsSuccess passes, "0" fails.
            int result = -1;
            try {
                result = Integer.valueOf(response.Content);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response.IsSuccess && result > 0) {
                owner.dismissDeleteDialog();
                owner.handler.sendEmptyMessage(2105490);
                Toast.makeText(owner.context, "删除该商品分类成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(owner.context, "删除该商品分类失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onSuccess(Object data) {
        handleDeleteResponse((CommonResponse) data);
    }

    @Override
    public void onError() {

    }
}
