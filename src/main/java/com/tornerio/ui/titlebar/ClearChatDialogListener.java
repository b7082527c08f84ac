/*
 * Follows the clear-cache flow but for chat history. The right button closes the dialog, shows a
 * cancelable progress dialog and starts a ClearChatThread. The left button only closes the dialog.
 */
package com.tornerio.ui.titlebar;

import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.EditDialog;

class ClearChatDialogListener implements ButtonClickListener {
    final MyInfosetupActivity activity;
    final EditDialog dialog;

    ClearChatDialogListener(MyInfosetupActivity activity, EditDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onRightClick() {
        dialog.dismiss();
//显示正在删除对话框
        activity.showProgressDialog3("正在清空聊天记录",true);
        new ClearChatThread(this).start();
    }

    @Override
    public void onLeftClick() {
        dialog.dismiss();
    }
}
