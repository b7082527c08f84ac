/*
 * Opens the product screen for a tapped brand row: the row's item is read as an
 * ElectronicsBrandBean and its CID is sent as a string extra under "pp".
 */
package com.tornerio.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.ElectronicsBrandBean;
import com.tornerio.ui.DianziProductActivity;

class BrandLetterItemClickListener implements AdapterView.OnItemClickListener {
    final BrandLetterFragment fragment;

    BrandLetterItemClickListener(BrandLetterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ElectronicsBrandBean bean = (ElectronicsBrandBean) adapterView.getItemAtPosition(position);
        Intent intent = new Intent(this.fragment.getActivity(), DianziProductActivity.class);
        // Concatenating with "" turns the ID into a string, so the receiving screen must read it
        // as a String extra.
        intent.putExtra("pp", bean.getCID() + "");
        this.fragment.getActivity().startActivity(intent);
    }
}
