/*
 * Appends the news categories from a successful response to ElectronicsProgrammeActivtity's
 * categoryList. The list is not cleared first and no view is notified, so repeated successes add
 * the entries again. Null or unsuccessful responses, an empty category list, and errors all leave
 * the list as it was.
 */
package com.tornerio.ui;

import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.ICNewsCategoryBean;
import com.tornerio.utils.HttpCallback;

class ProgrammeCategoryCallback extends HttpCallback<CommonListBean<CommonTypeBean<ICNewsCategoryBean>>> {
    final ElectronicsProgrammeActivtity activity;

    ProgrammeCategoryCallback(ElectronicsProgrammeActivtity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommonListBean<CommonTypeBean<ICNewsCategoryBean>> listBeanCommonListBean) {
        handleCategories(listBeanCommonListBean);
    }

    @Override
    public void onError() {
    }

    private void handleCategories(CommonListBean<CommonTypeBean<ICNewsCategoryBean>> beanCommonListBean) {
        if (beanCommonListBean != null && beanCommonListBean.isIsSuccess()) {
            if (beanCommonListBean.getTypes() != null && beanCommonListBean.getTypes().getICNewsCategory().size() > 0) {
                activity.categoryList.addAll(beanCommonListBean.getTypes().getICNewsCategory());
            }
        }
    }
}
