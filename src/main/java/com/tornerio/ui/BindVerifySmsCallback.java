/*
 * Completes a phone-binding request for BindVerifySmsActivity. A successful response whose Content
 * is "1" writes the new number into UserSession and the current user record, saves both, opens
 * MainActivity with types "1" and closes this screen. Any other Content only shows the server
 * Message. A failed or null response just dismisses the loading dialog, and a network error also
 * shows the timeout text.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.widget.Toast;

import com.tornerio.bean.response.CommonResponse;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDetailDBManager;

class BindVerifySmsCallback extends HttpCallback {
    final BindVerifySmsActivity activity;
    BindVerifySmsCallback(BindVerifySmsActivity activity) {
        super(CommonResponse.class);
        this.activity = activity;
    }

    public void handleBindResponse(CommonResponse response) {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        if (response != null && response.IsSuccess) {
            String content = response.Content;
            String message = response.Message;
            // Content is compared with the string "1", so any other value, including null, shows
            // the server Message and stops here.
            if (!"1".equals(content)) {
                this.activity.showMessage(message);
                return;
            }
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
            UserDetail user = UserDetailDBManager.getManager().getCurrentUser();
            if (UserSession.getInstance().userCustomerName.equals(UserSession.getInstance().userCustomerName)) {
                user.userCustomerName = this.activity.phoneNumber;
            }
            // niName takes the phone number only when the session nickname still equals the
            // account name.
            if (UserSession.getInstance().nickName.equals(UserSession.getInstance().userCustomerName)) {
                user.niName = this.activity.phoneNumber;
            }
            UserSession.getInstance().mobileBound = "1";
            user.TempValue1 = "1";
            user.MobilePhone = this.activity.phoneNumber;
            // The session is saved before the database write, so both hold mobileBound or
            // TempValue1 "1" and the new mobile number.
            UserSession.refresh();
            UserDetailDBManager.getManager().insert(user);
            Intent intent = new Intent(this.activity, MainActivity.class);
            // Copies fromActivity into the shared application instance before MainActivity starts.
            MChatApplication.getInstance().isActivity = activity.fromActivity;
            intent.putExtra("types", "1");
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }

    @Override
    public void onSuccess(Object response) {
        handleBindResponse((CommonResponse) response);
    }

    @Override
    public void onError() {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        this.activity.showMessage(this.activity.getResources().getString(R.string.connect_timeout_text));
    }
}
