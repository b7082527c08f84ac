/*
 * Parses the server list reply as a JSON array. Each entry's host, port and a derived URL are
 * written into both AppConfig and the activity's userDetail, and then LoginTask is started. Server
 * lookup therefore always comes before the login request, and login still starts when parsing
 * fails.
 */
package com.tornerio.ui.login;

import android.widget.Toast;

import com.tornerio.utils.AppConfig;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.Logger;
import com.example.ui.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ServerInfoCallback extends HttpCallback {
   final LoginActivity loginActivity;

   ServerInfoCallback(LoginActivity activity) {
      super();
      this.loginActivity = activity;
   }

   public void handleServerInfo(String response) {
      try {
         Logger.error("yyc", "CIM==return===str===" + response);
         JSONArray servers = new JSONArray(response);
         int count = servers.length();

         // Each entry overwrites the one before, so the last element wins. An empty array leaves
         // the earlier values unchanged.
         for(int i = 0; i < count; ++i) {
            JSONObject server = (JSONObject)servers.get(i);
            AppConfig.getInstance().serverHost = server.getString("Host");
            this.loginActivity.userDetail.ServerHost = AppConfig.getInstance().serverHost;
            AppConfig.getInstance().serverPort = server.getString("Port");
            this.loginActivity.userDetail.ServerPort = AppConfig.getInstance().serverPort;
            AppConfig.getInstance().serverUrl = "http://" + AppConfig.getInstance().serverHost + ":80/ichat";
            this.loginActivity.userDetail.ServerUrl = AppConfig.getInstance().serverUrl;
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

      (new LoginTask(this.loginActivity)).execute(new Object[]{null, null, null});
   }

   @Override
   public void onError() {
      // On failure no LoginTask is started; the toast and dismissal end the attempt.
      Toast.makeText(this.loginActivity.context, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
      if(this.loginActivity.progressDialog.isShowing()) {
         this.loginActivity.progressDialog.dismiss();
      }
   }

   @Override
   public void onSuccess(Object result) {
      this.handleServerInfo((String)result);
   }
}
