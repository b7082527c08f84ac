/*
 * Callback for a brand tap, given the brand bean and a view.
 */
package com.tornerio.popup;

import android.view.View;

import com.tornerio.bean.ElectronicsBrandBean;

public interface BrandClickListener {
    void onBrandClick(ElectronicsBrandBean electronicsBrandBean, View parentView);
}
