/*
 * Click listener that closes the province and city picker by finishing its activity; it sets no
 * result itself.
 */
package com.tornerio.ui;

import android.view.View;

class BackClickListener6 implements View.OnClickListener
{
    final Province_City_Selete_Activity activity;

    BackClickListener6(Province_City_Selete_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
