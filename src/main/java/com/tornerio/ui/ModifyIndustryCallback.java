/*
 * Applies an industry change chosen in SearchProductActivity once the server confirms it. On
 * success the big, mid and small industry ids and names held on the activity are copied into
 * UserSession and into the stored current user, and the screen closes; any other reply shows a
 * failure toast and keeps the screen open.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDetailDBManager;

class ModifyIndustryCallback extends HttpCallback {
    private final SearchProductActivity activity;

    ModifyIndustryCallback(SearchProductActivity Activity) {
        this.activity = Activity;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(Object response) {
        handleModifyResult((String) response);
    }

    public void handleModifyResult(String json) {
        // The server answers the plain text "1" on success.
        String result = json;

        // Comparing from the constant side means a null response counts as failure instead of
        // throwing.
        if ("1".equals(result)) {
            Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
            UserSession.getInstance().bigIndustryId = activity.bigIndustryId;
            UserSession.getInstance().bigIndustryName = activity.bigIndustryName;
            UserSession.getInstance().midIndustryId = activity.midIndustryId;
            UserSession.getInstance().midIndustryName = activity.midIndustryName;
            UserSession.getInstance().smallIndustryId = activity.smallIndustryId;
            UserSession.getInstance().smallIndustryName = activity.smallIndustryName;
            //更新本地数据库
            UserDetail u = UserDetailDBManager.getManager().getCurrentUser();
            if (u != null) {
                u.BigIndustryId = activity.bigIndustryId;
                u.BigIndustryName = activity.bigIndustryName;
                u.MidIndustryId = activity.midIndustryId;
                u.MidIndustryName = activity.midIndustryName;
                u.SmallIndustryId = activity.smallIndustryId;
                u.SmallIndustryName = activity.smallIndustryName;
                UserDetailDBManager.getManager().insert(u);
            }
            activity.finish();
        } else {
            Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
        }
    }
}
