package com.tornerio.view;

import android.view.View;

import com.example.ui.R;

/**
 * Long-click handler that resets the image index to 0, sets collect type "13", hides the copy
 * entry and shows the options dialog. It returns false, so the long click is not consumed.
 */
class HideCopyMenuListener implements View.OnLongClickListener {
    final MomentsDynamicView view;

    HideCopyMenuListener(MomentsDynamicView momentsDynamicView) {
        this.view = momentsDynamicView;
    }

    @Override
    public boolean onLongClick(View v) {
        this.view.currentImageIndex = 0;
        this.view.collectType = "13";
        this.view.optionsDialog.hide(R.id.copy);
        this.view.optionsDialog.show();
        return false;
    }
}
