/*
 * ImageItemClickListener2 calls this with the updated selectedCount after each toggle.
 */
package com.tornerio.adapter;

/**
 * 选中数量变化的回调接口
 * 
 */
public interface SelectionListener {
	void onSelectionCountChanged(int selectionCount);
}
