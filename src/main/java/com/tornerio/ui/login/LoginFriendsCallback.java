/*
 * Handles the friend-list reply after login. It copies each Friend's server fields into its local
 * fields, saves the list, and writes a settings flag. It then opens MainActivity or
 * LoginBindPhoneActivity depending on userDetail.TempValue1. The base callback is given the
 * List<Friend> type, so onSuccess receives an already parsed list. The activity's userDetail,
 * settingsEditor and progressDialog must be set before the reply arrives.
 */
package com.tornerio.ui.login;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.ui.BusinessFragment;
import com.tornerio.ui.LoginBindPhoneActivity;
import com.tornerio.ui.MainActivity;
import com.tornerio.ui.MessageFragment;
import com.tornerio.utils.AppState;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.db.FriendDBManager;

import java.util.Iterator;
import java.util.List;

class LoginFriendsCallback extends HttpCallback {
   final LoginActivity loginActivity;

   LoginFriendsCallback(LoginActivity activity) {
      // The anonymous TypeReference subclass keeps the generic argument at runtime, so the parser
      // builds Friend objects rather than plain maps.
      super(new TypeReference<List<Friend>>() {}.getType());
      this.loginActivity = activity;
   }

   public void handleLoginSuccess(List<Friend> friends) {
      // A null list skips the copying and saving, but navigation below still happens.
      if(friends != null) {
         Iterator<Friend> iterator = friends.iterator();

         while(iterator.hasNext()) {
            Friend friend = iterator.next();
            friend.account = friend.UserCustomerName;
            friend.icon = friend.HeadImg;
            friend.name = friend.niName;
         }

         // When the manager has not been created, the friends are not saved.
         if(FriendDBManager.getManager() != null) {
            FriendDBManager.getManager().saveFriends(friends);
         }
      }

      this.loginActivity.settingsEditor.putString("guanbi", "1");
      // commit writes synchronously, so the flag is stored before the screen changes.
      this.loginActivity.settingsEditor.commit();
      // Only the exact string "1" leads to the main screen and the global logged-in flags. Any
      // other value, null included, opens the phone-binding screen and leaves this activity open.
      if("1".equals(this.loginActivity.userDetail.TempValue1)) {
         MChatApplication.getInstance().isLogin = true;
         MessageFragment.needRefresh = true;
         BusinessFragment.needRefresh = true;
         AppState.loggedIn = true;
         Intent intent = new Intent(this.loginActivity, MainActivity.class);
         if(this.loginActivity.progressDialog.isShowing()) {
            this.loginActivity.progressDialog.dismiss();
         }
         this.loginActivity.startActivity(intent);
         MChatApplication.finishLoginActivity();
         this.loginActivity.finish();
      } else {
         Intent intent = new Intent(this.loginActivity, LoginBindPhoneActivity.class);
         if(this.loginActivity.progressDialog.isShowing()) {
            this.loginActivity.progressDialog.dismiss();
         }
         this.loginActivity.startActivity(intent);
      }
   }

   @Override
   public void onError() {
      // On a failed request the dialog is closed and a timeout toast is shown, with no navigation.
      if(this.loginActivity.progressDialog.isShowing()) {
         this.loginActivity.progressDialog.dismiss();
      }
      Toast.makeText(this.loginActivity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
   }

   @Override
   public void onSuccess(Object result) {
      this.handleLoginSuccess((List)result);
   }
}
