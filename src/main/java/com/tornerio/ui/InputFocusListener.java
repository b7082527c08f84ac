/*
 * Focus listener for the message bar of MyCollegeDetailActivity: any focus change makes msgLine
 * visible, and its background switches to the active drawable on focus and back to the normal one
 * on focus loss.
 */
package com.tornerio.ui;

import android.view.View;

import com.example.ui.R;

class InputFocusListener implements View.OnFocusChangeListener {
    final MyCollegeDetailActivity activity;

    InputFocusListener(MyCollegeDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        activity.msgLine.setVisibility(View.VISIBLE);
        if (hasFocus) {
            activity.msgLine.setBackgroundResource(R.drawable.input_bar_bg_active);
            return;
        }
        activity.msgLine.setBackgroundResource(R.drawable.input_bar_bg_normal);
    }
}
