/*
 * Loads the electronics category list. The loading dialog closes on success or error, and a reply
 * with categories is stored in the static ElectronicsActivity.electronicsData and bound to the
 * grid.
 */
package com.tornerio.ui;

import com.tornerio.bean.ElectronicsBean;
import com.tornerio.utils.HttpCallback;

class ElectronicsListLoadListener extends HttpCallback {
    final ElectronicsActivity activity;

    ElectronicsListLoadListener(ElectronicsActivity activity) {
        super(ElectronicsBean.class);
        this.activity = activity;
    }

    public void showList(ElectronicsBean response) {
        if(activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if(response != null && response.getTypes() != null && response.getTypes().getDataList()!= null && response.getTypes().getDataList().size()>0) {
            // The static field outlives this activity instance, while dataList and bindTypeGrid
            // update only the current one.
            ElectronicsActivity.electronicsData = response;
            activity.dataList = ElectronicsActivity.electronicsData.getTypes().getDataList();
            activity.bindTypeGrid();
        }
    }

    @Override
    public void onError() {
        // Errors reuse showList with null, which only dismisses the dialog.
        showList(null);
    }

    @Override
    public void onSuccess(Object t) {
        showList((ElectronicsBean)t);
    }
}
