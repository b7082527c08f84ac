/*
 * Two-list selection popup built in one of two modes. The first is a flat list of strings shown
 * only on the left. The second is a list of ItemGroup, shown as group names on the left and the
 * current group's children on the right. The int argument of the second constructor only picks
 * that overload. LeftItemClickListener and RightItemClickListener share this window's adapters,
 * leftIndex and listener, and report choices through TwoLevelSelectListener before dismissing.
 */
package com.tornerio.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

public class TwoLevelPopupWindow  extends PopupWindow implements View.OnClickListener {
  StringListAdapter leftAdapter;
  StringListAdapter rightAdapter;
  /**
   * Left row of the last left tap, reported by right taps; starts at 0.
   */
  int leftIndex =0;
  TwoLevelSelectListener listener;
  private ListView leftList;
  ListView rightList;
  private View rootView;
  Context context;
  List<ItemGroup> groups;
  List<String> firstLevelItems;
  private List<String> groupNames;
  public TwoLevelPopupWindow(Context context, List<String> firstLevelItems) {
    super(context);
    this.context = context;
    this.firstLevelItems = firstLevelItems;
    initViews(context);
    initAdapters(context);
    bindListeners();
  }

  public TwoLevelPopupWindow(Context context, List<ItemGroup> groups, int i) {
    super(context);
    this.context = context;
    this.groups = groups;
    // groups must be non-null. initAdapters also needs it non-empty, since the first group is
    // selected up front.
    groupNames = new ArrayList<String>();
    for(ItemGroup g : groups){
      groupNames.add(g.name);
    }
    initViews(context);
    initAdapters(context);
    bindListeners();

  }

  private void initAdapters(Context context) {

    if(firstLevelItems!=null){

      // Adapters get copies, so clearing and refilling their lists leaves the caller's lists
      // intact.
      List<String> lefts = new ArrayList<>();
      lefts.addAll(firstLevelItems);
      leftAdapter = new StringListAdapter(context, lefts);
      leftAdapter.highlightMode = 1;
      leftList.setAdapter(leftAdapter);
      leftAdapter.notifyDataSetChanged();

      leftList.setVisibility(View.VISIBLE);

    }

    if(groups!=null){
      List<String> lefts = new ArrayList<>();
      lefts.addAll(groupNames);
      leftAdapter = new StringListAdapter(context, lefts);
      // The first group starts selected on the left, and its children fill the right list.
      leftAdapter.setSelectedText(groupNames.get(0));
      leftList.setAdapter(leftAdapter);
      leftList.setVisibility(View.VISIBLE);
      leftAdapter.notifyDataSetChanged();
      List<String> rights = new ArrayList<>();
      rights.addAll(groups.get(0).children);
      rightAdapter = new StringListAdapter(context, rights);
      rightAdapter.highlightMode = 1;
      rightList.setAdapter(rightAdapter);
      rightAdapter.notifyDataSetChanged();
      rightList.setVisibility(View.VISIBLE);
    }

  }

  /**
   * Example: 350 dp at density 2.0 gives 700.5, truncated to 700.
   */
  public static int dpToPx(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  private void initViews(Context context) {

    rootView = View.inflate(context, R.layout.class_two_grade, null);
    this.setContentView(rootView);
    this.leftList = (ListView) rootView.findViewById(R.id.class_lv_1);
    this.rightList = (ListView) rootView.findViewById(R.id.class_lv_2);
    this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    this.setHeight(dpToPx(context,350));
    this.setOutsideTouchable(true);
    this.setFocusable(true);
    // Alpha is 0, so the window background is transparent.
    this.setBackgroundDrawable(new ColorDrawable(0xffffff));

  }

  private void bindListeners() {
    leftList.setOnItemClickListener(new LeftItemClickListener(this));
    // The right list only has content in grouped mode, so only then does it get a tap handler.
    if(groups!=null){
      rightList.setOnItemClickListener(new RightItemClickListener(this));
    }
  }

  public void clearLeftSelection() {
    if(leftAdapter!=null){
      // Stops the row-0 default highlight; an explicitly selected text still highlights.
      leftAdapter.setDefaultSelected(false);
      leftAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onClick(View v) {
  }

  public void setListener(TwoLevelSelectListener listener) {
    this.listener = listener;
  }

  /**
   * Selects by text: scrolls the left list to each matching row and, in grouped mode, replaces the
   * right list with that group's children. leftIndex is left unchanged, and with no match the
   * right list keeps its contents.
   */
  public void selectItem(String category) {
    if (leftAdapter != null) {
      leftAdapter.setSelectedText(category);
      leftAdapter.notifyDataSetChanged();

      if (groups != null) {
        for(int i=0; i< groups.size();i++){
          ItemGroup g = groups.get(i);
          if(g.name.equals(category)){
            leftList.setSelection(i);
            rightAdapter.getItems().clear();
            rightAdapter.getItems().addAll(g.children);
          }
        }
      }else if(firstLevelItems!=null){

        for(int i=0; i< firstLevelItems.size();i++){
          String g = firstLevelItems.get(i);
          if(g.equals(category)){
            leftList.setSelection(i);
          }
        }

      }

      if (rightAdapter != null) {
        rightAdapter.notifyDataSetChanged();
      }

    }
  }

  public void clearRightSelection() {
    if(rightAdapter!=null){
      rightAdapter.setDefaultSelected(false);
      rightAdapter.notifyDataSetChanged();
    }
  }
}
