/*
 * Handles the reply to an account lookup for password recovery. onSuccess casts the result to a
 * ForgetBean and hands it to handleBean, which closes the activity's loading dialog and then picks
 * one recovery route. The bean's security, phone and kefu lists are appended to the activity's
 * lists, and the first non-empty list wins, in that order. If all three are empty,
 * RetrieveEmptyAccountActivity opens. A request error or a bean without accounts only closes the
 * dialog and shows a toast.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.widget.Toast;

import com.tornerio.bean.ForgetBean;
import com.tornerio.utils.HttpCallback;

class AccountLookupCallback
  extends HttpCallback
{
  final ForgetPwdSoleAcountActivity activity;

  AccountLookupCallback(ForgetPwdSoleAcountActivity activity) {
    super(ForgetBean.class);
    this.activity = activity;
  }
  
  public void handleBean(ForgetBean bean)
  {
    if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing())) {
      this.activity.loadingDialog.dismiss();
    }
    // Every condition must hold before any route is taken. A null bean, a false success flag, null
    // types or an empty account list all fall through to the account-not-found toast.
    if ((bean != null) && (bean.isIsSuccess()) && (bean.getTypes() != null) && (bean.getTypes().getAccount() != null) && (bean.getTypes().getAccount().size() > 0))
    {
      // addAll appends without clearing, so these lists also keep any entries added by earlier
      // replies on the same activity.
      this.activity.securityList.addAll(bean.getTypes().getSecurity());
      this.activity.phoneList.addAll(bean.getTypes().getPhone());
      this.activity.kefuList.addAll(bean.getTypes().getKefu());
      if (this.activity.securityList.size() > 0)
      {
        this.activity.openSecurityActivity(this.activity.securityList);
        return;
      }
      if (this.activity.phoneList.size() > 0)
      {
        this.activity.navigateToPhone(this.activity.phoneList);
        return;
      }
      if (this.activity.kefuList.size() > 0)
      {
        // The bean's own kefu list is passed here, not the activity's accumulated kefuList.
        this.activity.showCustomerService(bean.getTypes().getKefu());
        return;
      }
      Intent intent = new Intent(this.activity, RetrieveEmptyAccountActivity.class);
      this.activity.startActivity(intent);
      return;
    }
    Toast.makeText(this.activity, "账户不存在", Toast.LENGTH_SHORT).show();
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
    handleBean((ForgetBean)result);
  }
}
