/*
 * Countdown that keeps ChangeBindPhoneNumActivity's verify-code button disabled and shows the
 * remaining seconds on it. When it finishes, the button gets text41 back and is clickable again.
 */
package com.tornerio.ui;

import android.os.CountDownTimer;

import com.example.ui.R;

/**
 * 倒计时类
 */
class SmsCountDownTimer2 extends CountDownTimer {
    final ChangeBindPhoneNumActivity activity;

    public SmsCountDownTimer2(ChangeBindPhoneNumActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.verifyCodeButton.setText(R.string.text41);
        activity.verifyCodeButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.verifyCodeButton.setClickable(false);
        // Integer division floors the value, so 59999 ms left shows "59秒".
        activity.verifyCodeButton.setText((millisUntilFinished / 1000) + "秒");
    }
}
