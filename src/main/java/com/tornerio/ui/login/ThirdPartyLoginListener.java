/*
 * Receives the result of a ShareSDK platform authorisation and stores the platform and user info
 * on the activity. It then logs in with the platform user id used as both MobilePhone and
 * Password. Cancel and error are empty, so the activity gets no signal for them.
 */
package com.tornerio.ui.login;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;
import java.util.Map;

class ThirdPartyLoginListener implements PlatformActionListener {
   final LoginActivity loginActivity;

   ThirdPartyLoginListener(LoginActivity activity) {
      this.loginActivity = activity;
   }

   @Override
   public void onCancel(Platform platform, int action) {
   }

   @Override
   public void onComplete(Platform platform, int action, HashMap<String, Object> userInfo) {
      // Stored before validation, so the activity keeps them even when the id check below fails.
      this.loginActivity.platform = platform;
      this.loginActivity.thirdPartyUserInfo = userInfo;
      // Each check guards the next call in the chain. A missing or empty user id means no login is
      // attempted.
      if(platform != null && platform.isValid() && platform.getDb() != null && platform.getDb().getUserId() != null && !platform.getDb().getUserId().isEmpty()) {
         Map params = new HashMap();
         params.put("MobilePhone", platform.getDb().getUserId());
         params.put("Password", platform.getDb().getUserId());
         this.loginActivity.loginWithParams(params);
      }
   }

   @Override
   public void onError(Platform platform, int action, Throwable throwable) {
   }
}
