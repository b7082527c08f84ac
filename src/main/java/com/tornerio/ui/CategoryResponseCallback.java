/*
 * Handles the category response. A TypeReference lets HttpCallback parse the body into the nested
 * generic CommonListBean<CommonTypeBean<Category>>. A successful, non-empty result is stored on
 * HomeFindProductFragment as categoryList and then saved by CategorySaveTask on the fragment's
 * executor.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.Category;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.utils.HttpCallback;

class CategoryResponseCallback extends HttpCallback {
    final HomeFindProductFragment fragment;

    CategoryResponseCallback(HomeFindProductFragment fragment) {
        // The anonymous TypeReference subclass keeps the full generic type, which a plain class
        // literal would lose.
        super(new TypeReference<CommonListBean<CommonTypeBean<Category>>>() {}.getType());
        this.fragment = fragment;
    }

    public void handleCategories(CommonListBean<CommonTypeBean<Category>> commonListBean) {
        // A failed, missing or empty part of the response ends here without touching the stored
        // list.
        if (commonListBean == null || !commonListBean.isIsSuccess()
                || commonListBean.getTypes() == null
                || commonListBean.getTypes().getDataList() == null
                || commonListBean.getTypes().getDataList().size() <= 0) {
            return;
        }
        fragment.categoryList = commonListBean.getTypes().getDataList();
        fragment.executor.submit(new CategorySaveTask(this));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object data) {
        handleCategories((CommonListBean<CommonTypeBean<Category>>) data);
    }

    /**
     * Errors are ignored.
     */
    @Override
    public void onError() {
    }
}
