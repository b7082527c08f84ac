/*
 * Handles a tap on the image grid of the publish screen. Each tap first leaves delete mode. A tap
 * on the slot just past the last picked bitmap opens the photo source dialog, and a tap on a
 * picture opens PhotoActivity for that index with request code 1003.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.utils.Logger;
import com.tornerio.utils.PhotoBitmapUtils;

class PublicItemClickListener implements AdapterView.OnItemClickListener
{
    final Public_Activity activity;

    PublicItemClickListener(Public_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.imageAdapter.setDeletable(false);
        activity.imageAdapter.notifyDataSetChanged();
        Logger.info("msg", ">>>>>>>arg2===" + position);
        // The add slot sits at bitmaps.size(); with three pictures it is position 3.
        if (position == PhotoBitmapUtils.bitmaps.size())
        {
            // With six bitmaps the add slot at position 6 is ignored, so this grid adds no more
            // than six pictures.
            if (position == 6)
            {
                return;
            }
            activity.photoSourceDialog.show();
        }
        else
        {
            Intent intent = new Intent(activity, PhotoActivity.class);
            intent.putExtra("ID", position);
            activity.startActivityForResult(intent, 1003);
        }
    }
}
