/*
 * Turns message codes into dialog actions for an HttpPostFormService, running on the thread of
 * whatever Looper the Handler is bound to. Codes 100 and 103 create and show an EditDialog, 101
 * creates and shows a CollegeUploadDialog, and 102 and 104 dismiss them. It reads the static
 * context and params held by HttpPostFormService. It writes each dialog it creates back into the
 * service's editDialog or uploadDialog field, so a dismiss code acts on the dialog stored by an
 * earlier show code. Every branch except the toast path first checks that the context is an
 * Activity that is not finishing.
 */
package com.tornerio.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tornerio.dialog.CollegeUploadDialog;
import com.tornerio.dialog.EditDialog;
import com.example.ui.R;
import com.galvanix.ichat.util.AppTools;

class DialogHandler extends Handler {
    final HttpPostFormService service;

    DialogHandler(HttpPostFormService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                // Only code 100 checks the network first; when none is available, a short toast
                // replaces the dialog.
                if (AppTools.netWorkAvailable(HttpPostFormService.context)) {
                    if (HttpPostFormService.params != null && HttpPostFormService.context instanceof Activity && !((Activity) HttpPostFormService.context).isFinishing()) {
                        service.editDialog = new EditDialog(HttpPostFormService.context, true);
                        // The title is read from params under "ShangQingTitle", which is why
                        // params is checked for null above; a value that is not a CharSequence
                        // makes this cast throw ClassCastException.
                        service.editDialog.setTitle((CharSequence) HttpPostFormService.params.get("ShangQingTitle"));
                        service.editDialog.show();
                    }
                } else {
                    Toast.makeText(HttpPostFormService.context, HttpPostFormService.context.getResources().getString(R.string.network_available),
                            Toast.LENGTH_SHORT).show();
                }
                break;

            case 101:
                if (HttpPostFormService.context instanceof Activity && !((Activity) HttpPostFormService.context).isFinishing()) {
                    service.uploadDialog = new CollegeUploadDialog(HttpPostFormService.context);
                    service.uploadDialog.show();
                }
                break;

            case 102:
                if (HttpPostFormService.context instanceof Activity && !((Activity) HttpPostFormService.context).isFinishing()) {
                    // uploadDialog is not null-checked, so code 102 needs an earlier code 101 that
                    // passed the Activity check and stored a dialog.
                    service.uploadDialog.dismiss();
                }
                break;

            case 103:
                if (HttpPostFormService.context instanceof Activity && !((Activity) HttpPostFormService.context).isFinishing()) {
                    service.editDialog = new EditDialog(HttpPostFormService.context, false);
                    service.editDialog.setTitle("上传文件");
                    service.editDialog.show();
                }
                break;

            case 104:
                // Unlike 102, this dismiss is guarded against a null or already hidden dialog, so
                // it can arrive without a matching show.
                if (service.editDialog != null && service.editDialog.isShowing() && HttpPostFormService.context instanceof Activity
                        && !((Activity) HttpPostFormService.context).isFinishing()) {
                    service.editDialog.dismiss();
                }
                break;
            default:
                break;
        }

    }
}
