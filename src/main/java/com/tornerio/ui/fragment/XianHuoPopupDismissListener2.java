/*
 * When its popup window closes, hides the fragment's alapBgView. The other numbered dismiss
 * listeners hide the same view.
 */
package com.tornerio.ui.fragment;

import android.view.View;
import android.widget.PopupWindow;

class XianHuoPopupDismissListener2 implements PopupWindow.OnDismissListener {
    final XianHuoBaseFragment fragment;

    XianHuoPopupDismissListener2(XianHuoBaseFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onDismiss() {
        fragment.alapBgView.setVisibility(View.GONE);
    }
}
