package com.tornerio.ui;

import android.text.TextUtils;

import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.DianZiClassBean;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.lang.reflect.Type;

class DianziClassLoadListener extends HttpCallback {
    DianziProductActivity activity;
    DianziClassLoadListener(DianziProductActivity activity, Type type) {
        super(type);
        this.activity=activity;
    }

    @Override
    public void onError() {

    }

    /**
     * Stores the class tree and, unless a small category was passed in, preselects the first
     * small category under the matching big category. Products load whether or not there is a
     * match.
     */
    @Override
    public void onSuccess(Object t) {
        activity.classListBean = (CommonListBean<CommonTypeBean<DianZiClassBean>>) t;
        if (!TextUtils.isEmpty(activity.bigClassName) && TextUtils.isEmpty(activity.smallClassName)) {
            for (DianZiClassBean bean : activity.classListBean.getTypes().getDataList()) {
                // Assumes each matching big category has at least one small category, because
                // index 0 is read directly.
                if (bean.getCategoryName().equals(activity.bigClassName)) {

                    activity.classText.setText(bean.getDataList().get(0).getCategoryName());
                    activity.requestParams.put("SmallProductCategoryID", bean.getDataList().get(0).getCategoryID() + "");
                    activity.classText.setTextColor(activity.getResources().getColor(
                         R.color.orange));
                }
            }
        }
        activity.loadProducts();
    }
}
