/*
 * Applies each message code sent to the activity's handler to the company photo screen's shared
 * state: selectMode, selectedIds, uploading, the certificates list and its adapter. Some codes end
 * an upload, either by clearing the static PhotoBitmapUtils queue or by fixing up the first
 * certificate. Some leave select mode. Two send a delete request built from certificate IDs, the
 * session's customer ID and the app's user key.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tornerio.bean.response.CompanyCertificateResponse;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.PhotoBitmapUtils;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

class CompanyImgHandler extends Handler {
    final CompanyImgActivity activity;

    CompanyImgHandler(CompanyImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default: {
                break;
            }
            // Reloads the list and resets the upload state. The static index and lists in
            // PhotoBitmapUtils are cleared so the next batch starts from zero.
            case 209715: {
                activity.loadCertificateList();
                activity.uploading = false;
                PhotoBitmapUtils.index = 0;
                if (PhotoBitmapUtils.filePaths != null) {
                    PhotoBitmapUtils.filePaths.clear();
                }
                if (PhotoBitmapUtils.bitmaps != null) {
                    PhotoBitmapUtils.bitmaps.clear();
                }
                break;
            }
            // Leaves select mode first, then joins selectedIds into one comma-separated string for
            // the delete URL, skipping empty IDs.
            case 152141: {
                activity.rightTitleText.setText("\u5220\u9664");
                activity.selectMode = false;
                activity.certificateAdapter.setSelectMode(activity.selectMode);
                activity.certificateAdapter.notifyDataSetChanged();
                // Join the selected IDs with commas
                String ids = "";
                for (int i = 0; i < activity.selectedIds.size(); ++i) {
                    if (!activity.selectedIds.get(i).equals("")) {
                        // Only the last element gets no trailing comma; for example, IDs a, b and
                        // c give "a,b,c".
                        if (i >= activity.selectedIds.size() - 1 || activity.selectedIds.size() <= 1) {
                            ids = ids + activity.selectedIds.get(i);
                            continue;
                        }
                        ids = ids + activity.selectedIds.get(i) + ",";
                    }
                }
                // No request is sent when the joined string is empty, but the confirmation dialog
                // is still dismissed below.
                if (StringUtils.isNotEmpty(ids)) {
                    activity.progressDialog.show();
                    activity.requestData(ApiUrls.deleteCertificateUrl + ids + "&UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey=" + MChatApplication.getInstance().UserKey);
                }
                activity.deleteDialog.dismiss();
                break;
            }
            // Drops the whole selection and leaves select mode without deleting anything.
            case 152140: {
                activity.selectedIds.clear();
                activity.rightTitleText.setText("\u5220\u9664");
                activity.selectMode = false;
                activity.certificateAdapter.setSelectMode(activity.selectMode);
                activity.certificateAdapter.notifyDataSetChanged();
                break;
            }
            // Closes the progress dialog if it is showing and reports a timeout.
            case 11001: {
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
                break;
            }
            // message.obj carries the new ID as a String. It is set on certificates index 0 and
            // adapter position 1 together, because the adapter's first cell is the add cell.
            case 6903: {
                activity.uploading = false;
                String id = (String)message.obj;
                if (activity.certificateAdapter != null && activity.certificates.size() > 0) {
                    activity.certificates.get(0).setID(id);
                    activity.certificateAdapter.getCertificate(1).setID(id);
                    activity.certificateAdapter.notifyDataSetChanged();
                }
                break;
            }
            // Removes the same entry from both lists, index 0 in certificates and position 1 in
            // the adapter, which keeps them offset by one.
            case 6902: {
                activity.uploading = false;
                if (activity.certificateAdapter == null || activity.certificates.size() <= 0) break;
                activity.certificates.remove(0);
                activity.certificateAdapter.removeItem(1);
                activity.certificateAdapter.notifyDataSetChanged();
                break;
            }
            // Only shows a fixed failure toast; uploading is left as it is.
            case 6901: {
                Toast.makeText(activity.context, "\u516c\u53f8logo\u4e0a\u4f20\u5931\u8d25", Toast.LENGTH_SHORT).show();
                break;
            }
            // Deletes the single certificate at adapter position activity.counter. A null lookup
            // sends nothing.
            case 3002: {
                CompanyCertificateResponse companyCertificateResponse = activity.certificateAdapter.getCertificate(activity.counter);
                if (companyCertificateResponse != null) {
                    activity.requestData(ApiUrls.deleteCertificateUrl + companyCertificateResponse.getID() + "&UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey=" + MChatApplication.getInstance().UserKey);
                }
                break;
            }
        }
    }
}
