/*
 * Consumes every touch while isVisibleToUser is true, such as the 800 ms after fresh results, and
 * passes touches on otherwise.
 */
package com.tornerio.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class SearchByProductTouchListener implements View.OnTouchListener {
    final SearchByProductFragment fragment;

    SearchByProductTouchListener(SearchByProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return this.fragment.isVisibleToUser;
    }
}
