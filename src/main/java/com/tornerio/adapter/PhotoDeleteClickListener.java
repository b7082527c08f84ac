/*
 * Removes the photo whose position is stored in the clicked view's tag from the shared
 * PhotoBitmapUtils lists, then refreshes the grid.
 */
package com.tornerio.adapter;

import android.view.View;

import com.tornerio.utils.PhotoBitmapUtils;

class PhotoDeleteClickListener implements View.OnClickListener {

    final ImageGridAdapter adapter;

    PhotoDeleteClickListener(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int num = (Integer) v.getTag();// 布局中设置的控件的tag，用以和position对应
        // The bound check skips the add cell, whose tag equals bitmaps.size(). For example, with 3
        // loaded and index at 3, deleting one leaves 2 bitmaps, 2 paths and index 2.
        if (num < PhotoBitmapUtils.bitmaps.size()) {
            PhotoBitmapUtils.bitmaps.remove(num);

            // 跟随bitmlist的删除而删除drr图片名集合里的数据
            PhotoBitmapUtils.filePaths.remove(num);

            PhotoBitmapUtils.index--;
            adapter.notifyDataSetChanged();
        }
    }

}
