/*
 * Receives the parsed list response for the fragment. On success it casts the result and forwards
 * it to the fragment's onDataLoaded. On error it shows a timeout toast.
 */
package com.tornerio.ui.fragment;

import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.HangqingBean;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class HangqingDataCallback extends HttpCallback {
    final HangqingBaseFragment fragment;

    HangqingDataCallback(HangqingBaseFragment fragment) {
        // The anonymous TypeReference subclass keeps the full nested generic type, which a Class
        // literal cannot express. That type is passed to the HttpCallback base class as the
        // response type.
        super(new TypeReference<CommonListBean<CommonTypeBean<HangqingBean>>>() {}.getType());
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast is unchecked and must match the type given to the constructor; a null result is
        // forwarded as null.
        handleHangqingList((CommonListBean<CommonTypeBean<HangqingBean>>) obj);
    }

    @Override
    public void onError() {
        // getActivity() is null once the fragment is detached, so a late error shows no toast.
        if (fragment.getActivity() == null) {
            return;
        }
        Toast.makeText(fragment.getActivity(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    public void handleHangqingList(CommonListBean<CommonTypeBean<HangqingBean>> response) {
        fragment.onDataLoaded(response);
    }
}
