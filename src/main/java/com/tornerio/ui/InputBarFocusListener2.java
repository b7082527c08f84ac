/*
 * Focus listener for GroupDongTaiActivity's input. On any focus change it makes the input bar
 * visible and switches its background to the active drawable while focused and to the normal
 * drawable otherwise.
 */
package com.tornerio.ui;

import android.view.View;

import com.example.ui.R;

class InputBarFocusListener2 implements View.OnFocusChangeListener {

    private final GroupDongTaiActivity activity;

    InputBarFocusListener2(GroupDongTaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.inputBar.setVisibility(View.VISIBLE);
        if (hasFocus) {
            activity.inputBar.setBackgroundResource(R.drawable.input_bar_bg_active);
        } else {
            activity.inputBar.setBackgroundResource(R.drawable.input_bar_bg_normal);
        }
    }

}
