package com.tornerio.bean;

import java.util.List;

/**
 * Wraps only DataList, which may be null.
 */
public class IndestryBean$TypesBean {
    private List<IndestryBean$TypesBean$DataListBean> DataList;

    public List<IndestryBean$TypesBean$DataListBean> getDataList() {
        return DataList;
    }

    public void setDataList(List<IndestryBean$TypesBean$DataListBean> DataList) {
        this.DataList = DataList;
    }
}
