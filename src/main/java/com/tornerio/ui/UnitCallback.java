/*
 * HTTP callback that replaces the activity's unitList with the unit list of a successful UnitBean
 * reply; a null list, an unsuccessful reply or a request error keeps the previous list.
 */
package com.tornerio.ui;

import com.tornerio.bean.response.UnitBean;
import com.tornerio.utils.HttpCallback;

class UnitCallback extends HttpCallback {


    final NewPurchaseTimelyActivity activity;

    UnitCallback(NewPurchaseTimelyActivity activity) {
        super(UnitBean.class);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        applyUnit((UnitBean) result);
    }


    public void applyUnit(UnitBean unitBean) {
        if (null != unitBean && unitBean.isIsSuccess() && null != unitBean.getTypes() && null != unitBean.getTypes().getUnit() ) {
            activity.unitList = unitBean.getTypes().getUnit();
        }

    }


    @Override
    public void onError() {

    }
}
