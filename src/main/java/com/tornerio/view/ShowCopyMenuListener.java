package com.tornerio.view;

import android.view.View;

import com.example.ui.R;

/**
 * Long-click handler that sets collect type "12", makes the copy entry visible and shows the
 * options dialog. It returns false, so the long click is not consumed.
 */
class ShowCopyMenuListener implements View.OnLongClickListener {
    final MomentsDynamicView view;

    ShowCopyMenuListener(MomentsDynamicView momentsDynamicView) {
        this.view = momentsDynamicView;
    }

    @Override
    public boolean onLongClick(View v) {
        this.view.collectType = "12";
        this.view.optionsDialog.show(R.id.copy);
        this.view.optionsDialog.show();
        return false;
    }
}
