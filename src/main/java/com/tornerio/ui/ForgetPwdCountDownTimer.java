/*
 * Drives the get-code button during the wait before a new code can be requested. Each tick
 * disables the button and shows the remaining whole seconds, and finishing restores the text41
 * label and makes it clickable again.
 */
package com.tornerio.ui;

import android.os.CountDownTimer;

import com.example.ui.R;

class ForgetPwdCountDownTimer extends CountDownTimer
{
    public ForgetPwdCountDownTimer(ForgetPwdActivity activity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        activity.getCodeButton.setClickable(false);
        // Integer division floors the value: 59,800 ms left shows "59秒".
        activity.getCodeButton.setText(millisUntilFinished / 1000L + "秒");

    }

    @Override
    public void onFinish()
    {
        activity.getCodeButton.setText(R.string.text41);
        activity.getCodeButton.setClickable(true);
    }

    final ForgetPwdActivity activity;
}
