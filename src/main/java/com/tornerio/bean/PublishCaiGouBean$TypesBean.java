package com.tornerio.bean;

import java.util.List;

public class PublishCaiGouBean$TypesBean {
    /**
     * May be null, so callers must check it before iterating.
     */
    private List<PublishCaiGouBean$TypesBean$DataListBean> DataList;

    public List<PublishCaiGouBean$TypesBean$DataListBean> getDataList() {
        return DataList;
    }

    public void setDataList(List<PublishCaiGouBean$TypesBean$DataListBean> DataList) {
        this.DataList = DataList;
    }
}
