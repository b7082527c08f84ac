/*
 * Hides the soft keyboard on any touch of the view it is set on.
 */
package com.tornerio.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.tornerio.utils.AppHelper;

class SearchCompanyTouchListener implements View.OnTouchListener {
    final SearchCompanyFragment fragment;

    SearchCompanyTouchListener(SearchCompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppHelper.hideKeyboard(this.fragment.getActivity(), v);
        // Returning false leaves the event unconsumed, so scrolling and clicks still work.
        return false;
    }
}
