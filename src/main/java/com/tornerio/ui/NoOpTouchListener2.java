/*
 * Touch listener that returns false for every event, so the touch is not consumed and the view
 * goes on handling it as usual.
 */
package com.tornerio.ui;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener2 implements View.OnTouchListener {

    final MyCollegeDetailActivity activity;

    NoOpTouchListener2(MyCollegeDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
    
}
