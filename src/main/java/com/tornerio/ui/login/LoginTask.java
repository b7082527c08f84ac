/*
 * Runs a login through the held LoginActivity's doLogin off the main thread, then on the UI thread
 * turns the returned status string into an outcome. For each recognised failure status, the task
 * dismisses the progress dialog if it is showing and shows a toast. A status of "ok" builds a User
 * from the activity's userDetail and loginParams and stores it. When another account was stored
 * before, it also deletes the cached DongTan and group data first. All state is shared through
 * fields of the activity, which doLogin is expected to fill before returning.
 */
package com.tornerio.ui.login;

import android.os.AsyncTask;

import com.tornerio.dialog.CommonToastDialog;
import com.example.ui.R;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.DongTanDBManager;
import com.galvanix.ichat.db.GroupDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.util.StringUtils;
import com.tornerio.utils.Md5Util;

class LoginTask extends AsyncTask<Object, Object, Object> {
   /**
    * Every read and write in both callbacks goes through this activity's fields, so the task must
    * not outlive it.
    */
   final LoginActivity loginActivity;

   LoginTask(LoginActivity activity) {
      super();
      this.loginActivity = activity;
   }

   @Override
   protected Object doInBackground(Object ... params) {
      // The returned status is handed to onPostExecute on the UI thread. A status that matches
      // none of the branches there does nothing, and the dialog stays up.
      return this.loginActivity.doLogin();
   }

   @Override
   protected void onPostExecute(Object result) {
      // A null result is its own case, checked first, so the equals calls below never see null.
      if(result == null) {
         if(this.loginActivity.progressDialog.isShowing()) {
            this.loginActivity.progressDialog.dismiss();
         }

         (new CommonToastDialog(this.loginActivity.context, this.loginActivity.context.getResources().getString(R.string.text26))).show();
      } else if("networkerror".equals(result)) {
         if(this.loginActivity.progressDialog.isShowing()) {
            this.loginActivity.progressDialog.dismiss();
         }

         (new CommonToastDialog(this.loginActivity.context, this.loginActivity.context.getResources().getString(R.string.text27))).show();
      } else if("falth".equals((String)result)) {
         if(this.loginActivity.progressDialog.isShowing()) {
            this.loginActivity.progressDialog.dismiss();
         }

         (new CommonToastDialog(this.loginActivity.context, this.loginActivity.context.getResources().getString(R.string.text28))).show();
      } else if("usernameis".equals(result)) {
         if(this.loginActivity.progressDialog.isShowing()) {
            this.loginActivity.progressDialog.dismiss();
         }

         (new CommonToastDialog(this.loginActivity.context, this.loginActivity.context.getResources().getString(R.string.text17))).show();
      } else if("usernamenotis".equals(result)) {
         if(this.loginActivity.progressDialog.isShowing()) {
            this.loginActivity.progressDialog.dismiss();
         }

         // After a third-party login finds no matching account, the toast is shown and
         // registration is started. A normal login only shows the toast.
         if(this.loginActivity.isLoginThirdParty) {
            (new CommonToastDialog(this.loginActivity.context, this.loginActivity.context.getResources().getString(R.string.third_party_no_regist))).show();
            this.loginActivity.startRegisterWithThirdParty();
         } else {
            (new CommonToastDialog(this.loginActivity.context, this.loginActivity.context.getResources().getString(R.string.text102))).show();
         }
      } else if("ok".equals(result)) {
         // Unlike the failure branches, this branch does not dismiss the progress dialog.
         this.loginActivity.currentUser = new User();
         this.loginActivity.currentUser.account = this.loginActivity.userDetail.userCustomerName;
         if(!StringUtils.isEmpty(this.loginActivity.userDetail.HeadImg)) {
            this.loginActivity.currentUser.icon = this.loginActivity.userDetail.HeadImg;
         }

         // Stores the uppercase MD5 of the submitted password, not the plain value.
         this.loginActivity.currentUser.password = Md5Util.md5Upper(this.loginActivity.loginParams.get("Password"));
         this.loginActivity.currentUser.motto = "abc";
         if(!StringUtils.isEmpty(this.loginActivity.userDetail.latitude)) {
            this.loginActivity.currentUser.latitude = this.loginActivity.userDetail.latitude;
         }

         if(!StringUtils.isEmpty(this.loginActivity.userDetail.latitude)) {
            this.loginActivity.currentUser.longitude = this.loginActivity.userDetail.longitude;
         }

         this.loginActivity.currentUser.name = this.loginActivity.userDetail.niName;
         // A different account logged in: drop the previous user's cached data
         if(UserDBManager.getManager().getCurrentUser() != null && !this.loginActivity.mobilePhone.equals(UserDBManager.getManager().getCurrentUser().account)) {
            // The stored account is compared with mobilePhone, not with userCustomerName.
            DongTanDBManager.getManager().deleteAll();
            GroupDBManager.getManager().deleteAll();
         }

         // The insert comes after the previous user is read, so the account comparison above sees
         // the earlier login.
         UserDBManager.getManager().insert(this.loginActivity.currentUser);
         // loadUserInfo runs only once the new user has been saved.
         this.loginActivity.loadUserInfo();
      }

   }
}
