package com.tornerio.ui;

import android.os.AsyncTask;

import com.tornerio.utils.Logger;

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
        if (result == null) {

        } else if ("networkerror".equals(result)) {

        } else if ("falth".equals(result)) {

        } else if ("ok".equals(result)) {
            activity.handler.sendEmptyMessage(100);
        }

    }
}
