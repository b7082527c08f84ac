/*
 * Handles the server reply to a phone rebinding request by writing straight into
 * ChangeBindPhoneNumActivity's fields. Every outcome first clears the activity's submitting flag
 * and hides its progress bar, so the user can submit again. On success with Content "1", the new
 * number in activity.mobilePhone is copied into the stored current user, the session is refreshed,
 * the user is written back through UserDetailDBManager, and the screen closes. A network error
 * shows the timeout text in a dialog.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.response.CommonResponse;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDetailDBManager;

class BindPhoneCallback extends HttpCallback {
    final ChangeBindPhoneNumActivity activity;

    BindPhoneCallback(ChangeBindPhoneNumActivity activity) {
        super(CommonResponse.class);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleBindResult((CommonResponse) result);
    }

    public void handleBindResult(CommonResponse response) {
        activity.submitting = false;
        activity.progressBar.setVisibility(View.INVISIBLE);
        // A null or unsuccessful response gets no feedback beyond the hidden progress bar.
        if (response != null && response.IsSuccess) {
            String state = response.Content;
            String msg = response.Message; /// 返回的提示信息
            // IsSuccess alone is not enough: a successful reply whose Content is anything other
            // than "1" shows the server's Message in a dialog instead.
            if ("1".equals(state)) {
                Toast toast = Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT);
                toast.show();
                //一下为set进数据库

                UserDetail currentUser = UserDetailDBManager.getManager().getCurrentUser();

                // The login name is replaced by the phone only when the session's currentType
                // equals customerNameType, and the nickname only when it equals nickNameType.
                // MobilePhone is always updated.
                if (UserSession.getInstance().customerNameType.equals(UserSession.getInstance().currentType)) {
                    currentUser.userCustomerName = activity.mobilePhone;
                }

                if (UserSession.getInstance().nickNameType.equals(UserSession.getInstance().currentType)) {
                    currentUser.niName = activity.mobilePhone;
                }
                currentUser.MobilePhone = activity.mobilePhone;
                UserSession.refresh();
                UserDetailDBManager.getManager().insert(currentUser);
                activity.finish();
            } else {
                activity.showDialog(msg);
            }
        }
    }

    @Override
    public void onError() {
        activity.submitting = false;
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.showDialog(activity.context.getResources().getString(R.string.connect_timeout_text));
    }
}
