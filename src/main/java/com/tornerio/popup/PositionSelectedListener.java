/*
 * Callback receiving the position of a picked list item.
 */
package com.tornerio.popup;

/**
 * @Describe 选中某个分类的回调监听
 */
public interface PositionSelectedListener {
    public void onPositionSelected(int position);
}
