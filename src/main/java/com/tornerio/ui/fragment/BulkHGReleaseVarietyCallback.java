/*
 * Fetches HG variety data into the local store. The reply is parsed into a CommonListBean of
 * CommonTypeBean of HGVaritesBean. A non-empty data list is copied and submitted to the fragment's
 * executor as a SaveVarietiesTask, which writes it to the database.
 */
package com.tornerio.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.HGVaritesBean;
import com.tornerio.utils.HttpCallback;

import java.util.ArrayList;
import java.util.List;

class BulkHGReleaseVarietyCallback  extends HttpCallback {

    final BulkHGReleaseCaigouFragment fragment;

    BulkHGReleaseVarietyCallback(BulkHGReleaseCaigouFragment  fragment) {
        // The anonymous TypeReference subclass keeps the full nested generic type, so the parser
        // can build typed beans.
        super(new TypeReference<CommonListBean<CommonTypeBean<HGVaritesBean>>>() {}.getType());
        this.fragment = fragment;
    }
    @Override
    public void onError() {

    }

    public void handleResult(CommonListBean<CommonTypeBean<HGVaritesBean>> commonListBean) {

        // A null bean, a failure flag, missing types or an empty list all end here without saving
        // anything.
        if (commonListBean!=null&&commonListBean.isIsSuccess()&&commonListBean.getTypes() != null && commonListBean.getTypes().getDataList() != null && commonListBean.getTypes().getDataList().size() > 0) {

            final List<HGVaritesBean> list = new ArrayList<HGVaritesBean>();

            list.addAll(commonListBean.getTypes().getDataList());

            fragment.executor.submit(new SaveVarietiesTask(this,list));


        }

    }

    @Override
    public void onSuccess(Object data) {
        handleResult((CommonListBean) data);
    }


}
