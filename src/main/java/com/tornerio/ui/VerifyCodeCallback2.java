/*
 * Handles the reply to a code check on GetVlCodeActivity, and request errors are ignored.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class VerifyCodeCallback2
  extends HttpCallback
{
  final GetVlCodeActivity activity;

  VerifyCodeCallback2(GetVlCodeActivity activity) {
    this.activity = activity;
  }
  
  public void handleResult(String result)
  {
    // Success is read from the raw reply text. Any non-null string ending in "True", with exact
    // case, opens ModifyPasswordActivity with from=1 and finishes this screen, and anything else
    // shows the wrong-code toast.
    if ((result != null) && (result.endsWith("True")))
    {
      Intent intent = new Intent(this.activity, ModifyPasswordActivity.class);
      intent.putExtra("from", 1);
      this.activity.startActivity(intent);
      this.activity.finish();
      return;
    }
    Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.verlidation_wrong), Toast.LENGTH_SHORT).show();
  }
  
  @Override
  public void onError() {}
  
  @Override
  public void onSuccess(Object response)
  {
    handleResult((String)response);
  }
}
