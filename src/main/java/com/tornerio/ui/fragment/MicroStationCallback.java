/*
 * Handles the micro-shop status response for the user info fragment. When the activity is still
 * alive it closes the fragment's dialog and chooses the next screen from the status of the QR part
 * of the response.
 */
package com.tornerio.ui.fragment;

import android.content.Intent;

import com.tornerio.bean.MicroStationBean;
import com.tornerio.ui.WshopActivity;
import com.tornerio.utils.HttpCallback;

class MicroStationCallback extends HttpCallback {
    final MyUserInfoFragment fragment;

    MicroStationCallback(MyUserInfoFragment fragment) {
        super(MicroStationBean.class);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        handleMicroStation((MicroStationBean) obj);
    }

    /**
     * onError dismisses the dialog opened before the request, so it does not stay open after a
     * failure.
     */
    @Override
    public void onError() {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.dialog.dismiss();
        }
    }

    public void handleMicroStation(MicroStationBean responseInfo) {
        // If the activity is gone or finishing, nothing happens at all: the dialog is not
        // dismissed and no screen opens.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.dialog.dismiss();
            if (responseInfo != null && responseInfo.getQr() != null) {
                // Only status 1 opens the shop itself, started from the activity with isManager
                // set to true. Any other status, and a missing bean or QR part, leads to the
                // authorization screen.
                if (responseInfo.getQr().getStatus() == 1) {
                    Intent intent = new Intent();
                    intent.setClass(fragment.getActivity(), WshopActivity.class);
                    intent.putExtra("isManager", true);
                    fragment.getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(fragment.getActivity(), WShopAuthorizationActivity.class);
                    fragment.startActivity(intent);
                }

            } else {
                Intent intent = new Intent(fragment.getActivity(), WShopAuthorizationActivity.class);
                fragment.startActivity(intent);
            }
        }
    }
}
