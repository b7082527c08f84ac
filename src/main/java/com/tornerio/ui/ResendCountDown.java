/*
 * Drives the resend button of GetVlCodeActivity during a countdown. Each tick writes the whole
 * seconds left into the label, and finishing restores the plain label and makes the button
 * clickable again.
 */
package com.tornerio.ui;

import android.os.CountDownTimer;

class ResendCountDown
  extends CountDownTimer
{
  final GetVlCodeActivity activity;

  ResendCountDown(GetVlCodeActivity codeActivity, long millisInFuture, long countDownInterval)
  {
    super(millisInFuture, countDownInterval);
    this.activity = codeActivity;
  }
  
  @Override
  public void onFinish()
  {
    this.activity.resendButton.setText("重新发送");
    this.activity.resendButton.setClickable(true);
  }
  
  @Override
  public void onTick(long l)
  {
    // The remaining milliseconds are truncated, so 59500 shows as 59.
    this.activity.resendButton.setText("重新发送(" + l / 1000L + ")");
  }
}
