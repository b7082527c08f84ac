package com.tornerio.bean;

import java.util.List;

public class PurchaseBean$TypesBean {
    /**
     * May be null, so callers must check it before iterating.
     */
    private List<PurchaseBean$TypesBean$DataListBean> DataList;

    public List<PurchaseBean$TypesBean$DataListBean> getDataList() {
        return DataList;
    }

    public void setDataList(List<PurchaseBean$TypesBean$DataListBean> DataList) {
        this.DataList = DataList;
    }
}
