/*
 * Click handler that finishes the activity given at construction; that context must be an Activity
 * or the cast in onClick throws ClassCastException.
 */
package com.tornerio.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class BackClickListener implements View.OnClickListener{
    private Context context;
    public BackClickListener(Context context){
        this.context = context;
    }
    @Override
    public void onClick(View v) {
        ((Activity)context).finish();
    }
}
