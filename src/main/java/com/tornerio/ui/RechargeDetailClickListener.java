/*
 * Click listener on the recharge screen that starts RechargeDetailActvity with no extras, without
 * finishing the recharge screen, so back returns to it.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

class RechargeDetailClickListener implements View.OnClickListener
{

	final RechargeActivity activity;

    RechargeDetailClickListener(RechargeActivity rechargeActivity)
    {

        activity = rechargeActivity;
    }

    @Override
    public void onClick(View view)
    {

    	Intent intent = new Intent(activity, RechargeDetailActvity.class);
        activity.startActivity(intent);
    }
}
