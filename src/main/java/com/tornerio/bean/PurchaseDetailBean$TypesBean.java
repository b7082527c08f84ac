package com.tornerio.bean;

import java.util.List;

/**
 * Wrapper whose only content is the Detail list of purchase records.
 */
public class PurchaseDetailBean$TypesBean {

    /**
     * Null until set; callers should check it before iterating.
     */
    private List<PurchaseDetailBean$TypesBean$DetailBean> Detail;

    public List<PurchaseDetailBean$TypesBean$DetailBean> getDetail() {
        return Detail;
    }

    public void setDetail(List<PurchaseDetailBean$TypesBean$DetailBean> Detail) {
        this.Detail = Detail;
    }
}
