/*
 * A long press on a picture in the publish grid turns on delete mode and sets the right title to
 * "完成". A long press on the add slot past the last bitmap changes nothing. Both paths return true,
 * which consumes the press so no click follows.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.utils.Logger;
import com.tornerio.utils.PhotoBitmapUtils;

class PublicItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final Public_Activity activity;

    PublicItemLongClickListener(Public_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        Logger.info("msg", ">>>>>>>arg2==22=" + PhotoBitmapUtils.bitmaps.size());
        if (position != PhotoBitmapUtils.bitmaps.size())
        {
            activity.rightTitleTv.setText("完成");
            activity.imageAdapter.setDeletable(true);
            activity.imageAdapter.notifyDataSetChanged();
            return true;
        }
        else
        {
            return true;
        }
    }
}
