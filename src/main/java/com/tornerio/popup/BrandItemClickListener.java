/*
 * Handles a tap on a brand row for BrandFilterPopup. If a selection listener is set, it marks the
 * brand as selected, notifies the listener and closes the popup; otherwise it opens
 * DianziProductActivity for the brand's CID.
 */
package com.tornerio.popup;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.ElectronicsBrandBean;
import com.tornerio.ui.DianziProductActivity;
import com.tornerio.ui.ElectronicsActivity;

class BrandItemClickListener implements AdapterView.OnItemClickListener {
    final BrandFilterPopup popup;

    BrandItemClickListener(BrandFilterPopup popup) {
        this.popup = popup;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ElectronicsBrandBean electronicsBrandBean = (ElectronicsBrandBean) adapterView.getItemAtPosition(i);
        // The adapter's selected name is updated and redrawn before the listener and dismiss run,
        // and the return skips the activity launch.
        if (this.popup.selectListener != null) {
            this.popup.adapter.setSelectedName(electronicsBrandBean.getChangShangName());
            this.popup.adapter.notifyDataSetChanged();
            this.popup.selectListener.onBrandClick(electronicsBrandBean, view);
            this.popup.dismiss();
            return;
        }
        // On the fallback path the popup is left open while the product screen starts, with the
        // CID stored under ElectronicsActivity.parentCategoryKey.
        Intent intent = new Intent(this.popup.context, DianziProductActivity.class);
        intent.putExtra(ElectronicsActivity.parentCategoryKey, electronicsBrandBean.getCID());
        this.popup.context.startActivity(intent);
    }
}
