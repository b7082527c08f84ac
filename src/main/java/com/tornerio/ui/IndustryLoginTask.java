/*
 * Runs the activity's registerUser() off the main thread and turns its string result into user
 * feedback. A null result or "falth" shows text26, and "networkerror" shows text27. An "ok" result
 * hands off to the activity's handler with message 100, which completes the login; any other value
 * only dismisses the dialog.
 */
package com.tornerio.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tornerio.utils.Logger;
import com.example.ui.R;

class IndustryLoginTask extends AsyncTask<Object, Object, Object> {
    final RegisterIndustryActivity activity;

    IndustryLoginTask(RegisterIndustryActivity activity) {
        this.activity = activity;
    }


    @Override
    protected Object doInBackground(Object... params) {
        return activity.registerUser();
    }


    @Override
    protected void onPostExecute(Object result) {
        Logger.debug("ender", "LoginAsyncTask result = " + result);
        // The progress dialog is left showing on "ok" because the handler's message-100 path
        // dismisses it later.
        if (!"ok".equals(result) && activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (result == null) {
            Toast.makeText(activity, R.string.text26, Toast.LENGTH_SHORT).show();
        } else if ("networkerror".equals(result)) {
            Toast.makeText(activity, R.string.text27, Toast.LENGTH_SHORT).show();
        } else if ("falth".equals(result)) {
            Toast.makeText(activity, R.string.text26, Toast.LENGTH_SHORT).show();
        } else if ("ok".equals(result)) {
            activity.handler.sendEmptyMessage(100);
        }

    }
}
