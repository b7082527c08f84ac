/*
 * Fetches HG manufacturer data into the local store. The reply is parsed into a CommonListBean of
 * CommonTypeBean of HGManuesBean. A non-empty data list is copied and submitted to the fragment's
 * executor as a SaveManufacturersTask, which writes it to the database.
 */
package com.tornerio.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.HGManuesBean;
import com.tornerio.utils.HttpCallback;

import java.util.ArrayList;
import java.util.List;

class  BulkHGReleaseManufacturerCallback extends HttpCallback {
    final BulkHGReleaseCaigouFragment fragment;

    BulkHGReleaseManufacturerCallback(BulkHGReleaseCaigouFragment fragment) {
        // The anonymous TypeReference subclass keeps the full nested generic type, so the parser
        // can build typed beans.
        super(new TypeReference<CommonListBean<CommonTypeBean<HGManuesBean>>>() {}.getType());
        this.fragment = fragment;
    }
    @Override
    public void onError() {

    }

    public void handleResult(CommonListBean<CommonTypeBean<HGManuesBean>> bean) {
        if(bean != null
                && bean.isIsSuccess()
                && bean.getTypes() != null
                && bean.getTypes().getDataList() != null
                && bean.getTypes().getDataList().size() > 0){
            // The rows are copied into a new ArrayList, so the task holds its own list rather than
            // the bean's list.
            final List<HGManuesBean> list = new ArrayList<HGManuesBean>();
            list.addAll(bean.getTypes().getDataList());
            fragment.executor.submit(new SaveManufacturersTask(this,list));
        }
    }

    @Override
    public void onSuccess(Object o) {
        handleResult((CommonListBean) o);
    }
}
