/*
 * Keeps the activity it was built with, but onFocusChange has an empty body, so attaching it adds
 * no behaviour.
 */
package com.tornerio.ui;

import android.view.View;

// Focus changes are ignored
class NoOpFocusListener implements View.OnFocusChangeListener
{
    final ZhaopianqiangMainActivity activity;

    NoOpFocusListener(ZhaopianqiangMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {}
}
