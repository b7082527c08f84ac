/*
 * Counts down on the SMS code button. Each tick keeps getCodeView unclickable and shows the whole
 * seconds left, so 59500 ms shows 59秒; on finish the button shows text41 and becomes clickable
 * again.
 */
package com.tornerio.ui;

import android.os.CountDownTimer;

import com.example.ui.R;

class SmsCountDownTimer extends CountDownTimer {

    final BindVerifySmsActivity activity;
    public SmsCountDownTimer(BindVerifySmsActivity activity,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    public void onFinish() {
        this.activity.getCodeView.setText(R.string.text41);
        this.activity.getCodeView.setClickable(true);
    }

    public void onTick(long millisUntilFinished) {
        this.activity.getCodeView.setClickable(false);
        this.activity.getCodeView.setText((millisUntilFinished / 1000) + "秒");
    }
}
