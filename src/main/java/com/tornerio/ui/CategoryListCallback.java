/*
 * Parses the category reply as CommonListBean<CommonTypeBean<Category>> through a fastjson
 * TypeReference, which keeps the generic type that a plain Class cannot carry. A non-empty data
 * list replaces activity.categories and is then saved by SaveCategoryListTask on an AppThreadPool
 * thread.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.Category;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.utils.AppThreadPool;
import com.tornerio.utils.HttpCallback;

class CategoryListCallback extends HttpCallback {
    final CategorySeleteActivity activity;

    CategoryListCallback(CategorySeleteActivity activity) {
        super(new TypeReference<CommonListBean<CommonTypeBean<Category>>>() {}.getType());
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleCategories((CommonListBean<CommonTypeBean<Category>>) result);
    }

    public void handleCategories(CommonListBean<CommonTypeBean<Category>> categories) {
        if (categories != null && categories.isIsSuccess() && categories.getTypes() != null && categories.getTypes().getDataList() != null) {
            // An empty list leaves both the current categories and the stored copy untouched.
            if (categories.getTypes().getDataList().size() > 0) {
                // The field must be assigned before the save task is submitted, because the task
                // reads activity.categories when it runs.
                activity.categories = categories.getTypes().getDataList();
                // save the categories to db
                AppThreadPool.getPool(AppThreadPool.ENUM_Thread_Level.TL_AtOnce).submit(new SaveCategoryListTask(this));
            }
        }
    }

    @Override
    public void onError() {

    }
}
