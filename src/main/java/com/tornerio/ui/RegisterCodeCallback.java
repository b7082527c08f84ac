/*
 * Handles the reply to a verification code request on the register screen. The reply is stored in
 * pendingCode. A six-character reply counts as a delivered code: a notice is shown, and the code
 * and the trimmed username are saved to preferences and to AppConfig settings. Any other reply,
 * including null, stops the countdown. The replies 0, -1 and -2 each show their own message. A
 * network error also stops the countdown and shows a timeout toast.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.utils.AppConfig;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.Logger;
import com.example.ui.R;

class RegisterCodeCallback extends HttpCallback
{
	final RegisterActivity activity;

    RegisterCodeCallback(RegisterActivity registerActivity)
    {
        super();
        activity = registerActivity;
    }

    public void onCodeReceived(String s)
    {
    	activity.pendingCode = s;
        Logger.info("tester", "=code=>>收到验证码");
        if(activity.pendingCode != null)
        {
            // Only the length is checked; for example, 123456 is treated as a code, while -1 goes
            // to the else branch.
            if(activity.pendingCode.length() == 6)
            {
            	activity.showMessage(
            			activity.context.getResources().getString(R.string.text12));
                activity.editor.putString("LastCode", activity.pendingCode);
                activity.editor.putString("UserCustomerName", activity.usernameEdit.getText().toString().trim());
                activity.editor.apply();
                AppConfig.getInstance().settings.put("UserCustomerName", activity.usernameEdit.getText().toString().trim());
                if("release".equals("debug"))
                {
                	activity.verifyCodeEdit.setText(activity.pendingCode);
                }
            } else
            {
            		activity.cancelCountDown();
                if("0".equals(activity.pendingCode))
                	activity.showMessage(
                			activity.context.getResources().getString(R.string.text13));
                if("-1".equals(activity.pendingCode))
                	activity.showMessage(
                			activity.context.getResources().getString(R.string.text14));
                // Only this check trims, so " -2 " matches here, while " 0 " matches none of the
                // three checks and shows no message.
                if("-2".equals(activity.pendingCode.trim()))
                	activity.showMessage(
                			activity.context.getResources().getString(R.string.text15));
            }
        } else
        {
        	activity.cancelCountDown();
        	activity.showMessage(
        			activity.context.getResources().getString(R.string.text13));
        }
    }

    @Override
    public void onSuccess(Object response) {
    	// The cast expects the response to be a String.
    	onCodeReceived((String)response);
    }

    @Override
    public void onError() {
    	activity.cancelCountDown();
        Toast.makeText(activity, R.string.connect_timeout_text, android.widget.Toast.LENGTH_SHORT).show();
        
    }
}
