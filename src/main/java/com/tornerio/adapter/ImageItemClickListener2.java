/*
 * Handles a tap on a grid image by toggling that item's selection under a count limit. Three cases
 * are tried in order. With multiSelect the limit is one, counted with PhotoBitmapUtils.fileNames;
 * with selectMode 1 it is one, counted with filePaths; otherwise it is six, counted with
 * filePaths. Selecting raises the adapter's selectedCount, stamps a new sortId and adds the item
 * to selectedItems, and deselecting lowers the count and removes the item. Each change redraws the
 * cell's marker and label and reports the count to the SelectionListener. A tap on an unselected
 * item at the limit posts message 0 to the handler.
 */
package com.tornerio.adapter;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.tornerio.bean.ImageItem;
import com.tornerio.utils.Logger;
import com.tornerio.utils.PhotoBitmapUtils;
import com.example.ui.R;

 class ImageItemClickListener2 implements View.OnClickListener {

	private final ImageGridAdapter2 hostAdapter;
	/**
	 * Captured when getView binds the cell; item is the list entry at position, so its flags are
	 * changed in place.
	 */
	private final int position;
	private final ImageItem item;
	private final ImageGridViewHolder holder;

	ImageItemClickListener2(ImageGridAdapter2 host, int position, ImageItem item,
			ImageGridViewHolder holder) {
		this.hostAdapter = host;
		this.position = position;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		Logger.error("Kestrelby", "完成按钮点击方法-----------------------------");
		// Read before recordSelection may add it to filePaths.
		String path = hostAdapter.items.get(position).imagePath;
		Logger.error("Kestrelby", "完成按钮点击方法-----------------------------"
				+ hostAdapter.items.size());
		// 判断是否记录选中的图片
		if (hostAdapter.recordSelection) {
			// The path is added before the limit checks below, so in the two filePaths-based modes
			// it already counts toward the limit.
			PhotoBitmapUtils.filePaths.add(path);
			// Message what 10086 is posted on every tap while recording, even when the limit later
			// blocks selection.
			Message.obtain(hostAdapter.handler, 10086)
					.sendToTarget();
		}

		// multiSelect takes precedence over selectMode.
		if (hostAdapter.multiSelect) {

			// 选中的图片数量未达到上限时可以选中图片
			if (PhotoBitmapUtils.fileNames.size() + hostAdapter.selectedCount < 1) {

				// Toggled first; the new value then decides whether the item is counted in or out.
				item.isSelected = !item.isSelected;

				// 这里判断条目被选中之后的处理
				if (item.isSelected) {

					// 选中一个条目之后就让选中的条目数量对应加1
					hostAdapter.selectedCount++;
					hostAdapter.sortSequence++;
					// Because sortSequence never decreases, sortId orders items by when they were
					// selected.
					item.sortId = hostAdapter.sortSequence;

					// 设置让选中条目显示出来
					holder.selectedIcon
							.setImageResource(R.drawable.icon_data_select);
					holder.label.setBackgroundResource(R.drawable.bgd_relatly_line);

					// 通知选中数量变化
					if (hostAdapter.selectionListener != null) {
						hostAdapter.selectionListener
								.onSelectionCountChanged(hostAdapter.selectedCount);
					}

					Logger.error("Kestrelby", "path-----------------------------------------------------------"
							+ path);

					hostAdapter.selectedItems.add(item);

				}

				else {

					// 取消掉选中图片的状态
					holder.selectedIcon.setImageResource(0);
					holder.label.setBackgroundColor(Color.TRANSPARENT);
					hostAdapter.selectedCount--;

					// 通知选中数量变化
					if (hostAdapter.selectionListener != null) {
						hostAdapter.selectionListener
								.onSelectionCountChanged(hostAdapter.selectedCount);
					}
					
					hostAdapter.selectedItems.remove(item);
				}
			}

			// 否则的话就不能再选中图片了
			else if (PhotoBitmapUtils.fileNames.size() + hostAdapter.selectedCount >= 1) {

				// 如果选中的图片是已经被选中了的状态，就需要去掉图片选中的状态
				if (item.isSelected) {

					// At the limit a tap can only deselect. With fileNames empty and one item
					// selected, 0 + 1 >= 1 lands here: tapping that item clears it, and tapping
					// another sends message 0.
					item.isSelected = !item.isSelected;
					item.sortId = -1;
					// 取消掉选中图片的状态
					holder.selectedIcon.setImageResource(0);
					holder.label.setBackgroundColor(Color.TRANSPARENT);
					// 把选中图片的数量减1

					hostAdapter.selectedCount--;

					if (hostAdapter.selectionListener != null) {
						hostAdapter.selectionListener
								.onSelectionCountChanged(hostAdapter.selectedCount);
					}

					hostAdapter.selectedItems.remove(item);

				}

				else

				{
					// 达到数量上限时通知Handler
					Message.obtain(hostAdapter.handler, 0)
							.sendToTarget();

				}

			}

		}
		else if (hostAdapter.selectMode == 1) {
			// Same limit of one, but summed with filePaths; with one recorded path and nothing
			// selected, 1 + 0 is not below 1, so no item can be picked.
			if (PhotoBitmapUtils.filePaths.size() + hostAdapter.selectedCount < 1) {

				item.isSelected = !item.isSelected;

				if (item.isSelected) {

					// 选中一个条目之后就让选中的条目数量对应加1
					hostAdapter.selectedCount++;
					hostAdapter.sortSequence++;
					item.sortId = hostAdapter.sortSequence;

					// 设置让选中条目显示出来
					holder.selectedIcon
							.setImageResource(R.drawable.icon_data_select);
					holder.label.setBackgroundResource(R.drawable.bgd_relatly_line);

					// 通知选中数量变化
					if (hostAdapter.selectionListener != null) {
						hostAdapter.selectionListener
								.onSelectionCountChanged(hostAdapter.selectedCount);
					}

					Logger.error("Kestrelby", "path-----------------------------------------------------------"
							+ path);

					hostAdapter.selectedItems.add(item);

				} else if (!item.isSelected) {

					// Reached when the toggle turned the flag off; sortId is reset to -1.
					item.sortId = -1;

					// 取消掉选中图片的状态
					holder.selectedIcon.setImageResource(0);
					holder.label.setBackgroundColor(Color.TRANSPARENT);
					hostAdapter.selectedCount--;

					// 通知选中数量变化
					if (hostAdapter.selectionListener != null) {
						hostAdapter.selectionListener
								.onSelectionCountChanged(hostAdapter.selectedCount);
					}
			
					hostAdapter.selectedItems.remove(item);

				}
			}
			// 已达到数量上限
			else if (PhotoBitmapUtils.filePaths.size()
					+ hostAdapter.selectedCount >= 1) {

				// Only an already selected item changes here, and it is deselected.
				if (item.isSelected) {

					item.sortId = -1;

					item.isSelected = !item.isSelected;
					// 取消掉选中图片的状态
					holder.selectedIcon.setImageResource(0);
					holder.label.setBackgroundColor(Color.TRANSPARENT);
					// 通知选中数量变化
					hostAdapter.selectedCount--;

					if (hostAdapter.selectionListener != null) {
						hostAdapter.selectionListener
								.onSelectionCountChanged(hostAdapter.selectedCount);
					}


					hostAdapter.selectedItems.remove(item);

				}

				else {
					// Message what 0 signals a tap on an unselected item while the limit is
					// reached.
					Message.obtain(hostAdapter.handler,
							0).sendToTarget();

				}

			}

		}

		else {

			// With 2 recorded paths and 3 selected, 5 < 6 lets a fourth be chosen; 2 + 4 = 6 then
			// sends later taps to the limit branch below.
			if (PhotoBitmapUtils.filePaths.size() + hostAdapter.selectedCount < 6) {

				item.isSelected = !item.isSelected;

				if (item.isSelected) {

					// 选中一个条目之后就让选中的条目数量对应加1
					hostAdapter.selectedCount++;
					hostAdapter.sortSequence++;
					// All three modes share one sortSequence for this stamp.
					item.sortId = hostAdapter.sortSequence;

					// 设置让选中条目显示出来
					holder.selectedIcon
							.setImageResource(R.drawable.icon_data_select);
					holder.label.setBackgroundResource(R.drawable.bgd_relatly_line);

					// 通知选中数量变化
					if (hostAdapter.selectionListener != null) {
						hostAdapter.selectionListener
								.onSelectionCountChanged(hostAdapter.selectedCount);
					}

					Logger.error("Kestrelby", "path---------" + path);

					hostAdapter.selectedItems.add(item);

				} else if (!item.isSelected) {

					item.sortId = -1;

					// 取消掉选中图片的状态
					holder.selectedIcon.setImageResource(0);
					holder.label.setBackgroundColor(Color.TRANSPARENT);
					hostAdapter.selectedCount--;

					// 通知选中数量变化
					if (hostAdapter.selectionListener != null) {
						hostAdapter.selectionListener
								.onSelectionCountChanged(hostAdapter.selectedCount);
					}
				
					hostAdapter.selectedItems.remove(item);

				}
			}

			// 已达到数量上限
			else if (PhotoBitmapUtils.filePaths.size()
					+ hostAdapter.selectedCount >= 6) {

				// At six, taps still deselect selected items but cannot add new ones.
				if (item.isSelected) {
					item.sortId = -1;
					item.isSelected = !item.isSelected;
					// 取消掉选中图片的状态
					holder.selectedIcon.setImageResource(0);
					holder.label.setBackgroundColor(Color.TRANSPARENT);
					hostAdapter.selectedCount--;

					if (hostAdapter.selectionListener != null) {
						hostAdapter.selectionListener
								.onSelectionCountChanged(hostAdapter.selectedCount);
					}
				
					hostAdapter.selectedItems.remove(item);

				}

				else {
					Message.obtain(hostAdapter.handler,
							0).sendToTarget();

				}

			}
		}

	}
}
