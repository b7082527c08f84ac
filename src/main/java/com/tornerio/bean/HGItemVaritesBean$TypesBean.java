package com.tornerio.bean;

import java.util.List;

/**
 * Wraps only DataList, which may be null.
 */
public class HGItemVaritesBean$TypesBean {
    private List<HGItemVaritesBean$TypesBean$DataListBean> DataList;

    public List<HGItemVaritesBean$TypesBean$DataListBean> getDataList() {
        return DataList;
    }

    public void setDataList(List<HGItemVaritesBean$TypesBean$DataListBean> DataList) {
        this.DataList = DataList;
    }
}
