package com.tornerio.ui.fragment;

import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.lang.reflect.Type;

/**
 * Hands parsed responses of the given Type to the fragment; null results are ignored, and a failed
 * page is asked again on the next load.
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
        Toast.makeText(fragment.getActivity(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
        if (fragment.pageIndex > 1) {
            fragment.pageIndex--;
        }
        fragment.pullDownView.notifyLoadFinished();
    }
}
