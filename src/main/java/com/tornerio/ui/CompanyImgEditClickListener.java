/*
 * Handles the title-bar button on the company photo screen as a two-state toggle. The first tap
 * turns on select mode. A tap while in select mode opens a confirmation dialog for deleting the
 * chosen photos.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.utils.DelMsgSelectDialog;

class CompanyImgEditClickListener implements View.OnClickListener {
    final CompanyImgActivity activity;

    CompanyImgEditClickListener(CompanyImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.selectMode) {
            if (activity.selectedIds != null && activity.selectedIds.size() > 0) {
                // The dialog receives the activity's handler. With nothing selected the tap does
                // nothing and select mode stays on.
                activity.deleteDialog = new DelMsgSelectDialog(activity, "\u5220\u9664\u516c\u53f8\u7167\u7247\uff1f", activity.handler);
                activity.deleteDialog.show();
            }
        } else {
            activity.rightTitleText.setText("\u5b8c\u6210");
            activity.selectMode = true;
            activity.certificateAdapter.setSelectMode(activity.selectMode);
            activity.certificateAdapter.notifyDataSetChanged();
        }
    }
}
