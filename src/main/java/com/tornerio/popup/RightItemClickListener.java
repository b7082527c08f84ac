/*
 * Handles taps on the right list in grouped mode: reports the left and right choice, then closes
 * the popup.
 */
package com.tornerio.popup;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class RightItemClickListener implements AdapterView.OnItemClickListener {
  final TwoLevelPopupWindow popup;

  RightItemClickListener(TwoLevelPopupWindow popupWindow) {
    popup = popupWindow;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
    String item = popup.rightAdapter.getItems().get(pos);
    popup.rightAdapter.setSelectedText(item);
    // With no left selection yet, the first left row is taken, so the reported left value comes
    // from row 0.
    if(TextUtils.isEmpty(popup.leftAdapter.getSelectedText())){
      popup.leftAdapter.setSelectedText(popup.leftAdapter.getItems().get(0));
      popup.leftAdapter.notifyDataSetChanged();
    }
    if(popup.listener!=null){

      TwoLevelSelectListener el = popup.listener;

      el.onSelected(popup.leftIndex,pos,popup.leftAdapter.getSelectedText(),item);
    }
    popup.dismiss();
  }
}
