/*
 * Binds each profession label of ContactFilterPopup, highlighting with white text and the orange
 * rounded drawable the one equal to selectedProfession; a typed profession not in the list
 * highlights none. Each cell routes clicks to the popup's onClick with its position as the tag,
 * which the popup uses to look the label up.
 */
package com.tornerio.popup;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.example.ui.R;

import java.util.ArrayList;

class ProfessionAdapter extends SimpleListAdapter<String> {
   final ContactFilterPopup popup;

   public ProfessionAdapter(ContactFilterPopup popup, Context context, int resource, ArrayList items) {
      super(context, resource, items);
      this.popup = popup;
   }

   @Override
   protected void convert(AdapterViewHolder holder, int position, String item) {
      if(item.equals(this.popup.selectedProfession)) {
         holder.setTextWithColorAndBackground(R.id.tv_item_filter, item, this.popup.activity.getResources().getColor(R.color.white), R.drawable.corners_btn_orange);
      } else {
         holder.setTextWithColorAndBackground(R.id.tv_item_filter, item, this.popup.activity.getResources().getColor(R.color.text_content_bg), R.drawable.corners_bg);
      }
      holder.setTaggedClickListener(R.id.tv_item_filter, this.popup, Integer.valueOf(position));
   }
}
