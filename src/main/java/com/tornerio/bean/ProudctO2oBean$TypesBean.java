package com.tornerio.bean;

import java.util.List;

public class ProudctO2oBean$TypesBean {
    /**
     * Left null until a setter or mapper fills it, so callers must check it before iterating.
     */
    private java.util.List<ProudctO2oBean$TypesBean$O2oProductBean> o2oProduct;

    public List<ProudctO2oBean$TypesBean$O2oProductBean> getO2oProduct() {
        return o2oProduct;
    }

    public void setO2oProduct(List<ProudctO2oBean$TypesBean$O2oProductBean> o2oProduct) {
        this.o2oProduct = o2oProduct;
    }
}
