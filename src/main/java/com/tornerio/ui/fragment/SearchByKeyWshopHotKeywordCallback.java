/*
 * Callback for the shop hot keyword request; an error dismisses the loading dialog if it is
 * showing and shows a timeout toast.
 */
package com.tornerio.ui.fragment;

import android.widget.Toast;

import com.tornerio.bean.response.HotKeywordResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class SearchByKeyWshopHotKeywordCallback extends HttpCallback {
    final SearchByKeyWshopFragment fragment;

    SearchByKeyWshopHotKeywordCallback(SearchByKeyWshopFragment fragment) {
        super(HotKeywordResponse.class);
        this.fragment = fragment;
    }

    public void onSuccess(HotKeywordResponse response) {
    }

    @Override
    public void onError() {
        if (this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()) {
            this.fragment.loadingDialog.dismiss();
        }
        Toast.makeText(this.fragment.getActivity(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object o) {
        // Casts the untyped result to HotKeywordResponse, the class given to super, and delegates
        // to the typed handler.
        onSuccess((HotKeywordResponse) o);
    }
}
