/*
 * Interprets the reply to the SMS verification request for ChangeBindPhoneNumActivity. The String
 * result is stored in expectedCode. A value of exactly six characters is the code itself. "1",
 * "0", "-1", "-2" and "-3" are status values, each showing its own dialog text, and all except "1"
 * re-enable the send button through resetVerifyButton. Any other value stays in expectedCode
 * without feedback, and a network error shows the timeout text.
 */
package com.tornerio.ui;

import android.app.Activity;
import android.content.SharedPreferences;

import com.tornerio.utils.AppConfig;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class VerifyCodeCallback extends HttpCallback {
    final ChangeBindPhoneNumActivity activity;

    VerifyCodeCallback(ChangeBindPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        String code = (String) result;
        handleCode(code);
    }

    public void handleCode(String code) {
        activity.expectedCode = code;
        // Only a length of exactly 6 counts as a code. For example, "123456" is accepted, while
        // "12345" falls through to the status checks, matches none and does nothing.
        if (activity.expectedCode.length() == 6) {
            // 验证码在这里
            activity.showDialog(activity.context.getResources().getString(R.string.text12));
            // savedPhone is set only when a code arrives, recording the number the code was sent
            // for.
            activity.savedPhone = activity.mobilePhone;
            // When strId is "1", nothing is persisted. Otherwise, including when strId is null,
            // the code and number go to the private "settings" preferences with a blocking commit,
            // and the number is also put into AppConfig's settings map.
            if (activity.strId == null || !activity.strId.equals("1")) {
                // 保存 code 到本地
                SharedPreferences prefs = activity.context.getSharedPreferences("settings", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ed = prefs.edit();
                ed.putString("LastCode", activity.expectedCode);
                ed.putString("UserCustomerName", activity.mobilePhone);
                ed.commit();
                AppConfig.getInstance().settings.put("UserCustomerName", activity.mobilePhone);
            }
            if ("release".equals("debug")) {
                activity.verifyCodeInput.setText(activity.expectedCode);
            }
        } else if ("1".equals(activity.expectedCode)) {
            activity.showDialog(activity.context.getResources().getString(R.string.text12));
        } else if ("0".equals(activity.expectedCode)) {
            activity.resetVerifyButton();
            activity.showDialog(activity.context.getResources().getString(R.string.text36));
        } else if ("-1".equals(activity.expectedCode)) {
            activity.resetVerifyButton();
            // For "-1" the message depends on strId: text37 when it is "1", text14 otherwise.
            if (activity.strId != null && activity.strId.equals("1")) {
                activity.showDialog(activity.context.getResources().getString(R.string.text37));
            } else {
                activity.showDialog(activity.context.getResources().getString(R.string.text14));
            }
        } else if ("-2".equals(activity.expectedCode)) {
            activity.resetVerifyButton();
            activity.showDialog(activity.context.getResources().getString(R.string.send_sms_messaging_service_failure));
        } else if ("-3".equals(activity.expectedCode)) {
            activity.resetVerifyButton();
            activity.showDialog(activity.context.getResources().getString(R.string.verify_code_max_count));
        }
    }

    @Override
    public void onError() {
        activity.showDialog(activity.context.getResources().getString(R.string.connect_timeout_text));
    }
}
