/*
 * Shows the text51 toast only when an HTTP reply body equals "1"; any other body and any request
 * error show nothing.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.example.ui.R;
import com.tornerio.utils.HttpCallback;

class ResultToastCallback extends HttpCallback {

    final MainActivity activity;

    ResultToastCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void showResultToast(String s)
    {
        if("1".equals(s))
            Toast.makeText(activity, R.string.text51, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError()
    {
    }

    @Override
    public void onSuccess(Object response)
    {
        showResultToast((String)response);
    }
}
