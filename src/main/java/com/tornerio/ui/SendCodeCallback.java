/*
 * Handles the reply to a verification-code request on GetVlCodeActivity, and shows a timeout toast
 * on error.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

class SendCodeCallback
  extends HttpCallback
{
  final GetVlCodeActivity activity;

  SendCodeCallback(GetVlCodeActivity activity) {
    this.activity = activity;
  }
  
  public void handleCode(String code)
  {
    // Only a non-empty six-character reply cancels the countdown and shows the prompt. Any other
    // reply changes nothing, so the countdown keeps running.
    if ((!StringUtils.isEmpty(code)) && (code.length() == 6))
    {
      this.activity.countDownTimer.cancel();
      Toast.makeText(this.activity, this.activity.getString(R.string.text12) + "点击" + this.activity.getString(R.string.verifymessage), Toast.LENGTH_SHORT).show();
    }
  }
  
  @Override
  public void onError()
  {
    Toast.makeText(this.activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
  }
  
  @Override
  public void onSuccess(Object object)
  {
    handleCode((String)object);
  }
}
