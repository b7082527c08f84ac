/*
 * Countdown that keeps the verify-code button disabled while showing the seconds left, then
 * restores its label and clickability when time runs out.
 */
package com.tornerio.ui;

import android.os.CountDownTimer;

import com.example.ui.R;

/**
 * 重写CountDownTimer,实现不可点击时再发验证码的效果
 */
class SmsCountDownTimer3 extends CountDownTimer {
	final LoginBindPhoneActivity activity;

	public SmsCountDownTimer3(LoginBindPhoneActivity lbpa, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = lbpa;;
	}

	@Override
	public void onFinish() {
		activity.getVerifyCodeView.setText(R.string.text41);
		activity.getVerifyCodeView.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.getVerifyCodeView.setClickable(false);
		// Integer division floors the value, e.g. 59800 ms shows 59 seconds.
		activity.getVerifyCodeView.setText(millisUntilFinished / 1000 + "秒");
	}
}
