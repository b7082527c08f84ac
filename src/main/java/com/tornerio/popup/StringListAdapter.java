/*
 * List adapter of plain strings that highlights a row by matching its text against selectedText.
 * Row 0 is highlighted by default while nothing is selected.
 */
package com.tornerio.popup;

import android.content.Context;
import android.text.TextUtils;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.example.ui.R;

import java.util.List;

public class StringListAdapter extends SimpleListAdapter<String> {
  private String selectedText ="";
  private Context context2;
  private List<String> items;
  public int highlightMode = 0;//0 选中时背景颜色变化，1 文字颜色变化
  private boolean defaultSelected = true;
  private StringListAdapter(Context context, int itemViewResourceId, List<String> items) {
    super(context,itemViewResourceId,items);
    this.context2 =context;
  }

  /**
   * Keeps the caller's list reference, so getItems returns that same list rather than a copy.
   */
  public StringListAdapter(Context context, List<String> items) {
    this(context,R.layout.item_textview,items);
    this.items =items;
    this.context2 =context;
  }

  public String getSelectedText() {
    return selectedText;
  }

  @Override
  protected void convert(AdapterViewHolder viewHolder, int position, String item) {
    viewHolder.setText(R.id.item_text_one,item);
    // A row is highlighted when its text equals selectedText, or when nothing is selected, the row
    // is row 0 and defaultSelected is on. An empty or null selectedText counts as no selection,
    // and duplicate strings all highlight.
    if((!TextUtils.isEmpty(selectedText)&&selectedText.equals(item)) ||
            (TextUtils.isEmpty(selectedText)&&position==0&&defaultSelected)){
      viewHolder.setBackgroundColor(R.id.item_text_one, context2.getResources().getColor(R.color.white));
      viewHolder.setTextColor(R.id.item_text_one,context2.getResources().getColor(R.color.orange));
    }else{
      // Unselected rows get a translant background in mode 0 and a white one in mode 1; the text
      // is black either way.
      if(highlightMode==0){
        viewHolder.setBackgroundColor(R.id.item_text_one, context2.getResources().getColor(R.color.translant));
      }else{
        viewHolder.setBackgroundColor(R.id.item_text_one, context2.getResources().getColor(R.color.white));
      }
      viewHolder.setTextColor(R.id.item_text_one,context2.getResources().getColor(R.color.black));
    }

  }

  public void setSelectedText(String item) {
    this.selectedText = item;
  }

  public void setDefaultSelected(boolean defaultSelected) {
    this.defaultSelected = defaultSelected;
  }

  public List<String> getItems(){
    return this.items;
  }
}
