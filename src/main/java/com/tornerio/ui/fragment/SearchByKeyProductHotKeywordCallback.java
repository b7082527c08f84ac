/*
 * Receives the product hot keyword response and hands it to the fragment to display; on a network
 * error it dismisses the loading dialog if it is showing and shows a timeout toast.
 */
package com.tornerio.ui.fragment;

import android.widget.Toast;

import com.tornerio.bean.response.HotKeywordResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class SearchByKeyProductHotKeywordCallback extends HttpCallback {
    final SearchByKeyProductFragment fragment;

    SearchByKeyProductHotKeywordCallback(SearchByKeyProductFragment fragment) {
        super(HotKeywordResponse.class);
        this.fragment = fragment;
    }

    public void onSuccess(HotKeywordResponse response) {
        this.fragment.showHotKeywords(response);
    }

    @Override
    public void onError() {
        // The null and showing checks let this run even when no dialog was opened.
        if (this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()) {
            this.fragment.loadingDialog.dismiss();
        }
        Toast.makeText(this.fragment.getActivity(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object o) {
        // Casts the untyped result to HotKeywordResponse, the class given to super.
        onSuccess((HotKeywordResponse) o);
    }
}
