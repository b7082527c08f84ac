/*
 * Handles the server's reply to choosing a shop template. On an IsSuccess reply it shows a toast
 * and marks the template at selectedIndex as selected in the adapter. Null or unsuccessful replies
 * and errors change nothing.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.response.CommonPublicResponse;
import com.tornerio.utils.HttpCallback;

/**
 * Marks the chosen template as selected once the server accepts it.
 */
class TemplateSelectCallback extends HttpCallback {

    final ShopRenovationActivity activity;

    TemplateSelectCallback(ShopRenovationActivity activity) {
        super(CommonPublicResponse.class);
        this.activity = activity;
    }

    public void handleSelectResult(CommonPublicResponse response) {
        if (response == null || !response.IsSuccess) {
            return;
        }
        // 提示选用成功
        Toast.makeText(activity.context, "选用成功", Toast.LENGTH_SHORT).show();
        // 修改选中状态
        if (activity.templateAdapter != null) {
            // The adapter tracks selection by template id as a string, so the stored index is
            // turned into an id here. The index must still fall within templates.
            activity.templateAdapter.setSelectedId(String.valueOf(activity.templates.get(activity.selectedIndex).getTemplateID()));
            activity.templateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(Object result) {
        handleSelectResult((CommonPublicResponse) result);
    }

    @Override
    public void onError() {
        // No action needed
    }
}
