/*
 * Passes the decoded hot-keyword response straight to the fragment's showHotKeywords, with no
 * check here. Errors are ignored, so the hot keywords shown stay as they were.
 */
package com.tornerio.ui.fragment;

import com.tornerio.bean.response.HotKeywordResponse;
import com.tornerio.utils.HttpCallback;

class HotKeywordCallback extends HttpCallback {

    final SearchByKeyFirstFragment owner;

    HotKeywordCallback(final SearchByKeyFirstFragment owner) {
        super(HotKeywordResponse.class);
        this.owner = owner;
    }

    public void applyResponse(final HotKeywordResponse result) {
        owner.showHotKeywords(result);
    }

    @Override
    public void onSuccess(final Object result) {
        applyResponse((HotKeywordResponse) result);
    }

    @Override
    public void onError() {

    }
}
