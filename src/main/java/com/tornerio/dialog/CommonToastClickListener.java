package com.tornerio.dialog;

import android.view.View;

class CommonToastClickListener implements View.OnClickListener {
    final CommonToastDialog dialog;

    CommonToastClickListener(CommonToastDialog paramCommonToastDialog) {
        dialog = paramCommonToastDialog;
    }

    public void onClick(View paramView) {
        dialog.dismiss();
    }
}
