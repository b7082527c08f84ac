/*
 * Handles the two buttons of the clear-cache confirmation dialog. The left button only closes it.
 * The right button closes it, shows a cancelable progress dialog on the activity and starts a
 * ClearCacheThread.
 */
package com.tornerio.ui.titlebar;

import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.EditDialog;
import com.example.ui.R;

class ClearCacheDialogListener implements ButtonClickListener {
    final MyInfosetupActivity activity;
    final EditDialog dialog;

    ClearCacheDialogListener(MyInfosetupActivity activity, EditDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onRightClick() {
        dialog.dismiss();
//显示正在删除对话框
        activity.showProgressDialog3(activity.getString(R.string.clear_cache_toast),true);
        new ClearCacheThread(this).start();
    }

    @Override
    public void onLeftClick() {
        dialog.dismiss();
    }
}
