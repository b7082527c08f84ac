/*
 * Loads the application category list, appends it to the activity's applyList and tells
 * applyAdapter to redraw. Errors and empty or unsuccessful replies leave the screen unchanged.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.ApplyBean;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.utils.HttpCallback;

 class ElectronicsApplyLoadListener extends HttpCallback {
    final ElectronicsApplyActivity activity;
     ElectronicsApplyLoadListener(ElectronicsApplyActivity activity) {
        // An anonymous TypeReference subclass keeps the full generic type, so the reply is parsed
        // as CommonListBean<CommonTypeBean<ApplyBean>>.
        super(new TypeReference<CommonListBean<CommonTypeBean<ApplyBean>>>() {}.getType());
        this.activity=activity;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(Object t) {
        showApplyData((CommonListBean<CommonTypeBean<ApplyBean>>)t);
    }

    public void showApplyData(CommonListBean<CommonTypeBean<ApplyBean>> applyResponse) {
        if (applyResponse != null && applyResponse.isIsSuccess() && applyResponse.getTypes() != null &&
                applyResponse.getTypes().getAppCategoryData().size() > 0) {
            // Items are appended to whatever applyList already holds.
            activity.applyList.addAll(applyResponse.getTypes().getAppCategoryData());
            activity.applyAdapter.notifyDataSetChanged();
        }
    }
}
