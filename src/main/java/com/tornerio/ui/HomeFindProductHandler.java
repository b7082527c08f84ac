/*
 * A Handler that holds HomeFindProductFragment and overrides nothing, so messages get Handler's
 * default handling.
 */
package com.tornerio.ui;

import android.os.Handler;

class HomeFindProductHandler extends Handler {

    private final HomeFindProductFragment fragment;

    HomeFindProductHandler(HomeFindProductFragment fragment) {
        this.fragment = fragment;
    }
}
