/*
 * Handles the reply to ChangeBindPhoneNumPwdActivity's request. Content "1" on a successful reply
 * opens ChangeBindPhoneNumActivity and finishes this screen, so going back does not return to it.
 * Any other content shows the server's Message as a short toast. A null or failed response, and a
 * network error, produce no feedback.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.widget.Toast;

import com.tornerio.bean.response.CommonResponse;
import com.tornerio.utils.HttpCallback;

class ChangePwdCallback extends HttpCallback {
    final ChangeBindPhoneNumPwdActivity activity;

    ChangePwdCallback(ChangeBindPhoneNumPwdActivity activity) {
        super(CommonResponse.class);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleResetResult((CommonResponse) result);

    }

    public void handleResetResult(CommonResponse response) {
        if (response != null && response.IsSuccess) {
            String state = response.Content;
            String msg = response.Message;
            if ("1".equals(state)) {
                Intent intent = new Intent(activity, ChangeBindPhoneNumActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Toast toast = Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    @Override
    public void onError() {

    }
}
