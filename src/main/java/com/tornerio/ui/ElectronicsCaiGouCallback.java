/*
 * Stores the type list from a response in the activity's typeList field, replacing any earlier
 * value, and updates no views. Errors are ignored, so after a failed request typeList keeps
 * whatever value it had before.
 */
package com.tornerio.ui;

import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.utils.HttpCallback;

class ElectronicsCaiGouCallback extends HttpCallback<CommonListBean<CommonTypeBean<?>>> {
    final ElectronicsCaiGouOrGongHuoActivity activity;

    ElectronicsCaiGouCallback(ElectronicsCaiGouOrGongHuoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommonListBean<CommonTypeBean<?>> commonCollectBeanCommonListBean) {
        applyResult(commonCollectBeanCommonListBean);
    }

    @Override
    public void onError() {
    }

    private void applyResult(CommonListBean<CommonTypeBean<?>> commonCollectBeanCommonListBean) {
        activity.typeList = commonCollectBeanCommonListBean;
    }
}
