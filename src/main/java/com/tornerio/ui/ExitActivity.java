/*
 * Offers two exit paths: closing the whole app or signing out of the account. Closing stores
 * "guanbi" = "1", calls MChatApplication.finishAllActivity, logs out of the chat connection and
 * kills the process. Signing out stores "guanbi" = "0", blanks the push registration and logs out
 * of chat and analytics. It also drops any third-party login, clears the session and returns
 * result 17. Both paths share logout() and write through one SharedPreferences editor created in
 * onCreate.
 */
package com.tornerio.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.sharesdk.framework.ShareSDK;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.cim.client.android.CIMConnectorManager;
import com.galvanix.cim.client.android.CIMConnectorService;
import com.galvanix.cim.nio.constant.CIMConstant;
import com.galvanix.cim.nio.mutual.SentBody;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.AppTools;
import com.umeng.analytics.MobclickAgent;

/**
 * 退出登录
 */
public class ExitActivity extends Activity implements View.OnClickListener {

    private ProgressDialog progressDialog;
    private LinearLayout exitSoleLayout, exitLoginLayout;
    /**
     * The "settings" preferences hold the "guanbi" exit mode and the third-party login flags. Both
     * click paths reuse editor.
     */
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sole_setting);

        progressDialog = new ProgressDialog(ExitActivity.this);
        progressDialog.setMessage("正在退出...");

        exitSoleLayout = (LinearLayout) findViewById(R.id.exit_sole);
        exitLoginLayout = (LinearLayout) findViewById(R.id.exit_login);

        exitSoleLayout.setOnClickListener(this);
        exitLoginLayout.setOnClickListener(this);

		settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
		editor = settings.edit();
    }


	private void unregisterPush() {
        // Sends UpdateRegisterID for the current userCustomerId with an empty JgRegisterID and the
        // app version code. The same URL is logged first.
        Logger.info("msg", ">>>>>>>>>push>>===" +
                ApiUrls.pushRegisterUrl + "Method=UpdateRegisterID&UserCustomerId="
                + UserSession.getInstance().userCustomerId + "&JgRegisterID=&OSType=0&appversion="+ AppTools.getVersionCode(ExitActivity.this));
        HttpExecutor.getInstance().requestString(ApiUrls.pushRegisterUrl + "Method=UpdateRegisterID&UserCustomerId="
                + UserSession.getInstance().userCustomerId + "&JgRegisterID=&OSType=0&appversion="+ AppTools.getVersionCode(ExitActivity.this), new ExitCallback(this));
	}

    public void logout() {

        // Marks the chat service as logging out and the app as not logged in, then sends a
        // CLIENT_LOGOUT body carrying the session's userCustomerName.
        CIMConnectorService.isLoginOut = true;

        MChatApplication.getInstance().isLogin = false;
        SentBody body = new SentBody();
        body.setKey(CIMConstant.RequestKey.CLIENT_LOGOUT);
        body.put("account", UserSession.getInstance().userCustomerName);
        CIMConnectorManager.getManager(this).send(body);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_sole:
                Logger.error("yyc","exit============>>>>");

                // Records that the app was closed rather than signed out. commit writes this
                // synchronously, which matters because the process is killed a few lines below.
                AppConfig.getInstance().keyword = "yes";
                editor.putString("guanbi", "1");
                editor.commit();


                MChatApplication.finishAllActivity();
                logout();
                android.os.Process.killProcess(android.os.Process.myPid());
                finish();
                break;
            case R.id.exit_login:

                // Only the single commit further down writes this value, together with any
                // third-party flag changes.
                editor.putString("guanbi", "0");

                MChatApplication.finishAllActivity2();
                // Push failures are caught and printed, so the rest of the sign-out still runs.
                try {
                    unregisterPush();
                    cn.jpush.android.api.JPushInterface.stopPush(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                logout();
                MobclickAgent.onProfileSignOff();

                // Only a stored, non-empty thirdPartyName removes the ShareSDK account and clears
                // both flags. A true flag with an empty name leaves the flags unchanged.
                if (settings.getBoolean("isLoginThirdParty", false) == true) {
                    String thirdPartyName = settings.getString("thirdPartyName",
                            "");
                    if (thirdPartyName != null && !thirdPartyName.isEmpty()) {
                        ShareSDK.getPlatform(this,
                                thirdPartyName).removeAccount();
                        editor.putBoolean("isLoginThirdParty", false);
                        editor.putString("thirdPartyName", "");
                    }
                }
                editor.commit();

                // Session is cleared last because the push request and chat logout above read
                // userCustomerId and userCustomerName from it.
                UserSession.clearSession();
                setResult(17);
                this.finish();
                break;
            default:
                break;
        }

    }

}
