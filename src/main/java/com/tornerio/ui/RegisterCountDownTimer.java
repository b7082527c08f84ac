/*
 * Drives the countdown on the get-verify-code button. Each tick disables the button and shows the
 * remaining time. When time runs out, the button shows text41 again and becomes clickable.
 */
package com.tornerio.ui;

import android.os.CountDownTimer;

import com.example.ui.R;

class RegisterCountDownTimer extends CountDownTimer {

    final RegisterActivity activity;

    public RegisterCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.getVerifyCodeView.setText(R.string.text41);
        activity.getVerifyCodeView.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.getVerifyCodeView.setClickable(false);
        // Integer division floors the milliseconds, e.g. 59,600 ms shows 59 followed by the unit
        // character.
        activity.getVerifyCodeView.setText(millisUntilFinished / 1000 + "秒");
    }

}
