/*
 * Runs the activity's loginRequest() in the background. On "ok" it posts message 100 to the
 * activity's handler. On null, "networkerror" or "falth" it only dismisses the loading dialog and
 * shows no message.
 */
package com.tornerio.ui;

import android.os.AsyncTask;

import com.tornerio.utils.Logger;

class RegisterLoginTask extends AsyncTask<Object, Object, Object> {

    final RegisterActivity activity;

    RegisterLoginTask(RegisterActivity activity) {
        this.activity = activity;
    }


    @Override
    protected Object doInBackground(Object... params) {
        return activity.loginRequest();
    }

    @Override
    protected void onPostExecute(Object result) {
        Logger.debug("ender", "LoginAsyncTask result = " + result);
        if (result == null) {
            // loadingDialog is used without a null check, so it must exist before this task
            // finishes.
            if (activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
        } else if ("networkerror".equals(result)) {
            if (activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
        } else if ("falth".equals(result)) {
            if (activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
        } else if ("ok".equals(result)) {
            activity.handler.sendEmptyMessage(100);
        }

    }
}
