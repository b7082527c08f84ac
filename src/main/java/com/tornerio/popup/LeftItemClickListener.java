/*
 * Handles taps on the left list of TwoLevelPopupWindow. In flat mode it reports the tapped item at
 * once, and in grouped mode it swaps the right list to the tapped group's children.
 */
package com.tornerio.popup;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

class LeftItemClickListener implements AdapterView.OnItemClickListener {
  final TwoLevelPopupWindow popup;

  LeftItemClickListener(TwoLevelPopupWindow popupWindow) {
    popup = popupWindow;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Stored first so that a later right tap reports this index.
    popup.leftIndex =position;

    // Flat mode reports rightIndex -1 and an empty right value, then closes. Without a listener,
    // nothing is reported or closed.
    if(popup.firstLevelItems!=null&&popup.listener!=null){
      String item = popup.firstLevelItems.get(position);
      popup.leftAdapter.setSelectedText(item);
      TwoLevelSelectListener el = popup.listener;
      el.onSelected(position,-1,item,"");
      popup.dismiss();
    }

    if(popup.groups!=null){
      List<String> items = popup.groups.get(position).children;
      popup.leftAdapter.setSelectedText(popup.groups.get(position).name);
      popup.leftAdapter.notifyDataSetChanged();

      if(popup.rightAdapter ==null){
        // The items are copied because later taps clear and refill the adapter's list, which would
        // otherwise empty the group's own children.
        List<String> rights = new ArrayList<>();
        rights.addAll(items);
        popup.rightAdapter = new StringListAdapter(popup.context,rights);
        popup.rightAdapter.highlightMode = 1;
        popup.rightList.setAdapter(popup.rightAdapter);
      }else{
        popup.rightAdapter.getItems().clear();
        popup.rightAdapter.getItems().addAll(items);
        popup.rightAdapter.notifyDataSetChanged();
      }
    }

  }
}
