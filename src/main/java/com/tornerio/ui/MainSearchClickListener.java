/*
 * Opens the business contact search from MainActivity when the application reports a logged-in
 * user, and shows the default login prompt otherwise.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

import com.galvanix.ichat.app.MChatApplication;
import com.tornerio.utils.AppHelper;

class MainSearchClickListener
    implements android.view.View.OnClickListener
{

    final MainActivity activity;

    MainSearchClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if(MChatApplication.getInstance().isLogin)
        {
            Intent intent = new Intent(activity, SearchBusinessContactActivity.class);
            // If a search activity already runs in the task, CLEAR_TOP closes the activities above
            // it instead of stacking a second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else
        {
            AppHelper.showDefaultLoginDialog(activity);
        }
    }
}
