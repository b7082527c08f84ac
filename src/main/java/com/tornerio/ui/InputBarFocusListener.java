/*
 * Keeps the input bar visible and switches its background between the active and normal drawables
 * as the watched view gains or loses focus.
 */
package com.tornerio.ui;

import android.view.View;

import com.example.ui.R;

/**
 * Switches the input bar background with the focus state.
 */
class InputBarFocusListener implements View.OnFocusChangeListener {

    final ShangyezixunDetailActivity activity;

    InputBarFocusListener(ShangyezixunDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Visibility is set on both gain and loss of focus, so losing focus does not hide the bar.
        activity.inputLayout.setVisibility(View.VISIBLE);
        if (hasFocus) {
            activity.inputLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
        } else {
            activity.inputLayout.setBackgroundResource(R.drawable.input_bar_bg_normal);
        }
    }
}
