/*
 * Handles a tap on one company type row: stores the type as the popup's selection, redraws the
 * adapter so the highlight moves, then reports the view, position and type to the popup's
 * IndustryListener with 0 as the last argument.
 */
package com.tornerio.popup;

import android.view.View;

class CompanyTypeClickListener implements View.OnClickListener
{
  final CompanyTypeAdapter parentAdapter;
  final String typeName;
  final int position;

  CompanyTypeClickListener(CompanyTypeAdapter parentAdapter, String typeName, int position)
  {
    this.parentAdapter = parentAdapter;
    this.typeName = typeName;
    this.position = position;
  }

  @Override
  public void onClick(View v)
  {
    this.parentAdapter.popup.selectedType = this.typeName;
    this.parentAdapter.notifyDataSetChanged();
    this.parentAdapter.popup.callback.onItemClick(v, this.position, this.typeName, 0);
  }
}
