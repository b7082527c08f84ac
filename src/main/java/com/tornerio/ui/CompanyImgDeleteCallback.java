/*
 * Runs when the server confirms a photo deletion with "1". It lowers the certificate count cached
 * in UserSession and in the stored user record, then reloads the certificate list. Finally it
 * rebuilds certificateImages from the activity's current certificates.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDetailDBManager;

class CompanyImgDeleteCallback extends HttpCallback {
    final CompanyImgActivity activity;

    CompanyImgDeleteCallback(CompanyImgActivity activity) {
        this.activity = activity;
    }

    public void onDeleteConfirmed(String result) {
        if ("1".equals(result)) {
            int count = 0;
            // ziZhiCount is kept as a string. Null counts as zero, and the count is never taken
            // below zero; for example, "3" becomes "2" and "0" stays "0".
            if (UserSession.getInstance().ziZhiCount != null) {
                count = Integer.parseInt(UserSession.getInstance().ziZhiCount);
            }
            if (count > 0) {
                UserSession.getInstance().ziZhiCount = String.valueOf(--count);
                // The user record is updated only when a current user exists, and it is written
                // back through the manager's insert.
                UserDetail userDetail = UserDetailDBManager.getManager().getCurrentUser();
                if (userDetail != null) {
                    userDetail.ZiZhiCount = UserSession.getInstance().ziZhiCount;
                    UserDetailDBManager.getManager().insert(userDetail);
                }
            }
            activity.loadCertificateList();
            if (activity.certificateImages != null) {
                // The image list is cleared and refilled in the same order as certificates, so
                // image indexes stay aligned with certificate indexes.
                activity.certificateImages.clear();
            }
            for (int i = 0; i < activity.certificates.size(); ++i) {
                activity.certificateImages.add(activity.certificates.get(i).getImg());
            }
        }
    }

    @Override
    public void onError() {
        Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object object) {
        this.onDeleteConfirmed((String) object);
    }
}
