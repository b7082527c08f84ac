/*
 * Turns numbered result messages from the registration flow into UI actions on the owning
 * activity. Every handled code except 100 first calls cancelCountDown, and most codes also dismiss
 * the wait dialog and show a toast. Code 6600 clears the stored LastCode and starts a
 * RegisterLoginTask. Code 6602 goes to the login screen. Code 100 stores the new user locally,
 * marks the app as logged in and opens the main screen. All state is read from and written to
 * fields of the RegisterActivity passed in.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tornerio.utils.AppConfig;
import com.tornerio.utils.AppState;
import com.tornerio.utils.Md5Util;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.DongTanDBManager;
import com.galvanix.ichat.db.GroupDBManager;
import com.galvanix.ichat.db.PurchaseDBManager;
import com.galvanix.ichat.db.UserDBManager;

class RegisterHandler extends Handler
{
	/**
	 * Every branch reads or changes fields of this activity. The reference keeps the activity
	 * reachable while messages are still queued.
	 */
	final RegisterActivity activity;

    RegisterHandler(RegisterActivity registerActivity)
    {
        // The no-argument Handler constructor binds to the Looper of the constructing thread. That
        // thread must have a Looper, and handleMessage runs there.
        super();
        activity = registerActivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        // Codes not listed here fall to default and are ignored.
        switch(message.what)
        {
        default:
            return;

        case 11001: 
        	activity.cancelCountDown();
            // The isShowing check means dismiss is only called on a dialog that is actually shown.
            if(activity.waitDialog != null && activity.waitDialog.isShowing())
                activity.waitDialog.dismiss();
            Toast.makeText(activity, R.string.connect_timeout_text, android.widget.Toast.LENGTH_SHORT).show();
            return;

        case 6600: 
        	activity.cancelCountDown();
            // The wait dialog is left open in this branch, unlike the failure branches, while the
            // follow-up login task runs.
            SharedPreferences.Editor editor = activity.getSharedPreferences("settings", android.content.Context.MODE_PRIVATE).edit();
            editor.putString("LastCode", "0");
            editor.apply();
            
            new RegisterLoginTask(activity)
            .execute(null, null, null);
            break;

        case 6601: 
        	activity.cancelCountDown();
            if(activity.waitDialog != null && activity.waitDialog.isShowing())
                activity.waitDialog.dismiss();
            Toast.makeText(activity.context, R.string.text30, android.widget.Toast.LENGTH_SHORT).show();
            return;

        case 6602: 
        	activity.cancelCountDown();
            if(activity.waitDialog != null && activity.waitDialog.isShowing())
                activity.waitDialog.dismiss();
            Toast.makeText(activity.context, R.string.text31, android.widget.Toast.LENGTH_SHORT).show();
            // The activity's fromActivity value is passed on under "isActivity". This activity
            // then finishes, so it is not on the back stack behind the login screen.
            Intent intent = new Intent(activity, LoginNewActivity.class);
            intent.putExtra("isActivity", activity.fromActivity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
            return;

        case 6604: 
        	activity.cancelCountDown();
            if(activity.waitDialog != null && activity.waitDialog.isShowing())
                activity.waitDialog.dismiss();
            Toast.makeText(activity.context, R.string.text34, android.widget.Toast.LENGTH_SHORT).show();
            return;

        case 6605: 
        	activity.cancelCountDown();
            if(activity.waitDialog != null && activity.waitDialog.isShowing())
                activity.waitDialog.dismiss();
            Toast.makeText(activity.context, R.string.text33, android.widget.Toast.LENGTH_SHORT).show();
            return;

        case 6606: 
        	activity.cancelCountDown();
            if(activity.waitDialog != null && activity.waitDialog.isShowing())
                activity.waitDialog.dismiss();
            Toast.makeText(activity.context, R.string.text32, android.widget.Toast.LENGTH_SHORT).show();
            return;

        case 100:
            Toast.makeText(activity.context, R.string.text29, android.widget.Toast.LENGTH_SHORT).show();
            // The upper-case MD5 of the entered Pwd is stored. The same digest is saved on the new
            // User below.
            activity.editor.putString("password", Md5Util.md5Upper(activity.loginParams.get("Pwd")));
            User currentUser = UserDBManager.getManager().getCurrentUser();
            // Dynamic, group and purchase tables are cleared only when a current user with an
            // account already exists, so that user's rows are not carried over to the new one.
            if(currentUser != null && currentUser.account != null)
            {
                DongTanDBManager.getManager().deleteAll();
                GroupDBManager.getManager().deleteAll();
                PurchaseDBManager.getManager().deleteAll();
            }
            User user = new User();
            user.account = activity.phoneNumber;
            user.name = activity.usernameEdit.getText().toString().trim();
            // The company name goes into the session from the config settings and is not stored on
            // the User.
            UserSession.getInstance().companyName = AppConfig.getInstance().settings.get(
                    "CompanyName");
            user.motto = "abc";
            user.password = Md5Util.md5Upper(activity.loginParams.get("Pwd"));
            
            UserDBManager.getManager().insert(user);
            if(activity.waitDialog != null && activity.waitDialog.isShowing())
                activity.waitDialog.dismiss();
            // These login flags are set before MainActivity starts, so it sees the logged-in state
            // on launch.
            MChatApplication.getInstance().isLogin = true;
            MessageFragment.needRefresh = true;
            AppState.loginChanged = true;
            Intent mainIntent = new Intent(activity, MainActivity.class);
            MChatApplication.getInstance().isActivity = 
            		activity.fromActivity;
            SharedPreferences.Editor settingsEditor = activity.getSharedPreferences("settings", android.content.Context.MODE_PRIVATE).edit();
            // The third-party flag records how the user registered, for later reads of the
            // settings file.
            settingsEditor.putBoolean("isLoginThirdParty", activity.isThirdPartyLogin);
            settingsEditor.putString("guanbi", "1");
            settingsEditor.apply();
            activity.startActivity(mainIntent);
            // Both this screen and any open login activity are closed, leaving MainActivity on
            // top.
            activity.finish();
            MChatApplication.finishLoginActivity();
            return;
        }
    }

}
