/*
 * On any click, it builds an intent for LoginNewActivity from the fragment's activity and starts
 * it through the fragment.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

class OpenLoginClickListener implements View.OnClickListener {
    final BusinessFragment fragment;

    OpenLoginClickListener(BusinessFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.fragment.getActivity(), LoginNewActivity.class);
        this.fragment.startActivity(intent);
    }
}
