package com.tornerio.ui.fragment;

import com.tornerio.utils.HttpCallback;

import java.lang.reflect.Type;

/**
 * Hands parsed responses of the given Type to the fragment; null results and errors are ignored.
 */
class MingqiDataCallback extends HttpCallback {
    final MingqiBaseFragment fragment;

    MingqiDataCallback(MingqiBaseFragment fragment, Type type) {
        super(type);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            fragment.onDataLoaded(obj);
        }
    }

    @Override
    public void onError() {

    }
}
