/*
 * Handles the result of deleting one product from CompanyProductList; the request comes from the
 * handler's 3002 message. On success, it lowers the cached product count in UserSession by one and
 * saves it to the stored current user. Each result handled here sets a result text on the
 * activity's confirmation dialog and then dismisses it.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.response.CommonResponse;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDetailDBManager;

class CompanyProductDeleteCallback extends HttpCallback {

    private final CompanyProductList activity;

    CompanyProductDeleteCallback(CompanyProductList activity) {
        super(CommonResponse.class);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object jsonData) {
        applyDeleteResponse((CommonResponse) jsonData);
    }

    @Override
    public void onError() {
        Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    public void applyDeleteResponse(CommonResponse response) {
        if (response != null) {
            if (response.IsSuccess) {
                //更新产品数量
                int count = !android.text.TextUtils.isEmpty(UserSession.getInstance().productCount) ? Integer.parseInt(UserSession.getInstance().productCount) : 0;
                if (count > 0) {
                    UserSession.getInstance().productCount = String.valueOf(count - 1);
                    // The stored user record is updated only when a current user exists, keeping
                    // it in step with the session count.
                    UserDetail userDetail = UserDetailDBManager.getManager().getCurrentUser();
                    if (userDetail != null) {
                        userDetail.ProductCount = UserSession.getInstance().productCount;
                        UserDetailDBManager.getManager().insert(userDetail);
                    }
                }

                activity.dialog.setContent("删除成功");
            } else {
                activity.dialog.setContent("删除失败");
            }
        } else {
            // A null response is reported the same way as a failed delete.
            activity.dialog.setContent("删除失败");
        }
        activity.dialog.dismiss();
    }
}
