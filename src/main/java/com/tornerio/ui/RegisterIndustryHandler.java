/*
 * Handles messages posted to a RegisterIndustryActivity and acts on that activity's fields
 * directly, so it must run where UI calls are allowed. The message code picks the branch. Code 100
 * saves the hashed password, stores a local user, sets the login flags in MChatApplication,
 * AppState and the fragments, and then opens MainActivity. Codes 6601, 6602, 6604, 6605, 6606 and
 * 11001 dismiss any progress dialog and report a message. Code 6600 starts IndustryLoginTask, and
 * codes 9002 and 9001 request the industry list and bind it to the grid.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tornerio.adapter.IndustrySelectAdapter;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.AppState;
import com.tornerio.utils.Logger;
import com.tornerio.utils.Md5Util;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.DongTanDBManager;
import com.galvanix.ichat.db.GroupDBManager;
import com.galvanix.ichat.db.UserDBManager;

import java.util.ArrayList;
import java.util.Map;

class RegisterIndustryHandler extends Handler {
    /**
     * Held for the handler's whole life; every branch reads or changes state through this
     * reference.
     */
    final RegisterIndustryActivity activity;

    RegisterIndustryHandler(RegisterIndustryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes not listed here fall through the switch and do nothing.
        switch (msg.what) {
            case 100: {
                Toast.makeText(activity.context, R.string.text29,
                        Toast.LENGTH_SHORT).show();
                // The same digest of the "Pwd" parameter is saved here and again on the new user
                // record below; commit writes it synchronously.
                activity.prefsEditor.putString("passwordString",
                        Md5Util.md5Upper(activity.registerParams.get("Pwd"))).commit();
                User currentUser = UserDBManager.getManager().getCurrentUser();
                // The old user's DongTan and group tables are cleared only when a current user
                // with a non-null account exists.
                if (currentUser != null && currentUser.account != null) {
                    DongTanDBManager.getManager().deleteAll();
                    GroupDBManager.getManager().deleteAll();
                }
                User user = new User();
                // Account and display name both come from the same "UserCustomerName" parameter.
                user.account= activity.registerParams.get("UserCustomerName");
                user.name=activity.registerParams.get("UserCustomerName");
                UserSession.getInstance().companyName =
                        AppConfig.getInstance().settings.get("CompanyName");
                user.motto= "abc";
                user.password=Md5Util.md5Upper(activity.registerParams.get("Pwd"));
                UserDBManager.getManager().insert(user);
                // This broadcast goes out before the dialog is dismissed and before the login
                // flags are set.
                activity.sendBroadcast(new Intent("again.refresh.send.doLogin"));
                if (activity.progressDialog != null
                        && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                // These global flags tell the rest of the app that a login now exists and that the
                // message and business fragments must reload.
                MChatApplication.getInstance().isLogin = true;
                MessageFragment.needRefresh = true;
                BusinessFragment.needRefresh = true;
                AppState.loggedIn = true;
                Intent intent = new Intent(activity,
                        MainActivity.class);
                // Copied to the application before MainActivity starts, so the new screen can read
                // it.
                MChatApplication.getInstance().isActivity = activity.isActivity;
                SharedPreferences setting = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = setting.edit();
                e.putBoolean("isLoginThirdParty", false);
                e.putString("guanbi", "1");
                e.commit();
                // MainActivity starts first, then this screen finishes, and the application is
                // asked to finish its login activity as well.
                activity.startActivity(intent);
                activity.finish();
                MChatApplication.getInstance().finishLoginActivity();

                break;
            }
            case 6601: {
                // The sender must put a String in obj, or this cast throws ClassCastException.
                String message = (String) msg.obj;
                if (activity.progressDialog != null
                        && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                activity.showDialog(message);
                break;
            }
            case 6600: {
                SharedPreferences setting = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = setting.edit();
                // "LastCode" is reset to "0" before the login task runs.
                e.putString("LastCode", "0");
                e.commit();
                new IndustryLoginTask(activity).execute(null, null, null);
                break;
            }
            case 6602: {
                String message = (String) msg.obj;
                if (activity.progressDialog != null
                        && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                // Unlike the other error codes, this one shows a toast and closes the screen.
                Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
            }
            case 6604:
                if (activity.progressDialog != null
                        && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                activity.showDialog(activity.context.getResources().getString(R.string.text34));
                break;
            // Both codes share one path that shows the message in obj as a dialog.
            case 6605:
            case 6606: {
                String message = (String) msg.obj;
                if (activity.progressDialog != null
                        && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                activity.showDialog(message);
                break;
            }
            case 9001: {
                // An unchecked cast; the list and its adapter are replaced on every 9001 message.
                activity.industryList = (ArrayList<Map<String, String>>) msg.obj;
                Logger.info("lisa", "=mlist=>>" + activity.industryList.size());
                activity.industryAdapter = new IndustrySelectAdapter(activity.context, activity.industryList);
                activity.gridView.setAdapter(activity.industryAdapter);
                // The grid is told its data is invalid right after the new adapter is set.
                activity.industryAdapter.notifyDataSetInvalidated();
                break;
            }
            case 9002: {
                String sUrl = ApiUrls.bigIndustryListUrl;
                // The activity's own handler is passed, so the result of this request comes back
                // as a message.
                activity.dataService.requestIndustry(sUrl, activity.handler);
                break;
            }
            case 11001:
                if (activity.progressDialog != null
                        && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                // Shown when a connection times out; the progress dialog is dismissed first.
                activity.showDialog(activity.context.getResources().getString(R.string.connect_timeout_text));
                break;
        }
    }
}
