/*
 * Opens the yearly report screen for the tapped row. It passes the fragment's company item and the
 * row position, which is read from the view's tag.
 */
package com.tornerio.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.tornerio.ui.RepYearActivity;

class YearReportClickListener implements View.OnClickListener {
    final CompanyInfoYearReportFragment fragment;

    YearReportClickListener(CompanyInfoYearReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer set when the row was bound. The extras are added only when
        // the company item and its types exist, but the screen opens either way.
        int position = (Integer) v.getTag();
        Intent intent = new Intent(fragment.getActivity(),RepYearActivity.class);
        if (fragment.companyItem != null && fragment.companyItem.getTypes() != null) {
            intent.putExtra("companyItem", fragment.companyItem);
            intent.putExtra("position", position);
        }
        fragment.startActivity(intent);
    }
}
