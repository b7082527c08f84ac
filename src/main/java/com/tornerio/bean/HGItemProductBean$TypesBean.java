package com.tornerio.bean;

import java.util.List;

/**
 * Wraps only DataList, which may be null.
 */
public class HGItemProductBean$TypesBean {
    private List<HGItemProductBean$TypesBean$DataListBean> DataList;

    public List<HGItemProductBean$TypesBean$DataListBean> getDataList() {
        return DataList;
    }

    public void setDataList(List<HGItemProductBean$TypesBean$DataListBean> DataList) {
        this.DataList = DataList;
    }
}
