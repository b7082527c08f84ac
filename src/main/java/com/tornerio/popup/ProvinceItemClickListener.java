/*
 * Click handler for one province row, bound to that row's name.
 */
package com.tornerio.popup;

import android.view.View;

class ProvinceItemClickListener implements View.OnClickListener {
    final ProvinceAdapter2 adapter;
    final String province;

    ProvinceItemClickListener(ProvinceAdapter2 adapter, String province) {
        this.adapter = adapter;
        this.province = province;
    }

    /**
     * With no listener set, the tap does nothing and the popup stays open. Otherwise the name is
     * reported first, then the popup closes.
     */
    @Override public void onClick(View v) {
        if (adapter.popup.listener != null) {
            adapter.popup.listener.onProvinceSelected(province);
            adapter.popup.dismiss();
        }
    }
}
