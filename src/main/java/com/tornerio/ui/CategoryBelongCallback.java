/*
 * Receives the property groups that belong to a category. Each returned row is passed to
 * CategorySeleteActivity.addPropertyGroup in list order. A null, unsuccessful or row-less reply
 * does nothing, and so does a network error.
 */
package com.tornerio.ui;

import com.tornerio.bean.response.CategoryBelongBean;
import com.tornerio.utils.HttpCallback;

import java.util.List;

class CategoryBelongCallback extends HttpCallback {
    final CategorySeleteActivity activity;

    CategoryBelongCallback(CategorySeleteActivity activity) {
        super(CategoryBelongBean.class);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleBelongs((CategoryBelongBean) result);
    }

    public void handleBelongs(CategoryBelongBean bean) {
        if (bean != null && bean.isIsSuccess() && bean.getRows() != null) {
            List<CategoryBelongBean.RowsEntity> rowsEntities = bean.getRows();
            for (int i = 0; i < rowsEntities.size(); i++) {
                activity.addPropertyGroup(rowsEntities.get(i));
            }
        }
    }

    @Override
    public void onError() {

    }
}
