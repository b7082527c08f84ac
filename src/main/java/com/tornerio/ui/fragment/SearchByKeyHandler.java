/*
 * Handles the keyword search fragment's timeout message by closing the loading dialog, if one is
 * showing, and showing the connection timeout toast. Other message codes only reach the base
 * Handler.
 */
package com.tornerio.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.ui.R;

class SearchByKeyHandler extends Handler {

    final SearchByKeyFirstFragment owner;

    SearchByKeyHandler(final SearchByKeyFirstFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 11001:
                if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
                    owner.loadingDialog.dismiss();
                }
                Toast.makeText(owner.getActivity(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
