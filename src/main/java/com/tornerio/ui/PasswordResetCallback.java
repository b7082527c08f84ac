/*
 * Handles the reply to a password change. onSuccess casts the result to CommonResponse, and
 * handleResponse closes the loading dialog. If IsSuccess is set, it shows a success toast and
 * returns to LoginNewActivity. Any other reply, including null, shows a failure toast, and a
 * request error closes the dialog and shows a network-error toast.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.widget.Toast;

import com.tornerio.bean.response.CommonResponse;
import com.tornerio.utils.HttpCallback;

class PasswordResetCallback
  extends HttpCallback
{
  final ForgetPwdEditNewActivity activity;

  PasswordResetCallback(ForgetPwdEditNewActivity activity) {
    super(CommonResponse.class);
    this.activity = activity;
  }
  
  public void handleResponse(CommonResponse response)
  {
    if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing())) {
      this.activity.loadingDialog.dismiss();
    }
    if ((response != null) && (response.IsSuccess))
    {
      Toast.makeText(this.activity, "修改成功", Toast.LENGTH_SHORT).show();
      Intent intent = new Intent(this.activity, LoginNewActivity.class);
      // fromActivity is forwarded unchanged under the key isActivity.
      intent.putExtra("isActivity", this.activity.fromActivity);
      // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing LoginNewActivity in the
      // task instead of stacking another instance on top of them.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      this.activity.startActivity(intent);
    }
    else
    {
      Toast.makeText(this.activity, "修改失败", Toast.LENGTH_SHORT).show();
    }
  }
  
  @Override
  public void onError()
  {
    if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing())) {
      this.activity.loadingDialog.dismiss();
    }
    Toast.makeText(this.activity, "网络异常", Toast.LENGTH_SHORT).show();
  }
  
  @Override
  public void onSuccess(Object result)
  {
    handleResponse((CommonResponse)result);
  }
}
