package com.tornerio.popup;

/**
 * Receives the result from TwoLevelPopupWindow. leftValue and rightValue are the display strings
 * of the chosen rows.
 */
public interface TwoLevelSelectListener {
  /**
   * @param leftIndex  左侧列表索引
   * @param rightIndex 右侧列表索引，-1表示只点击了左侧列表
   * @param leftValue 左侧列表值
   * @param rightValue  右侧列表值
   */
  void onSelected(int leftIndex,int rightIndex, String leftValue, String rightValue);
}
