/*
 * Receives the province name the user tapped in the filter popup.
 */
package com.tornerio.popup;

public interface FilterSelectListener {
    void onProvinceSelected(String selectedProvinc);
}
