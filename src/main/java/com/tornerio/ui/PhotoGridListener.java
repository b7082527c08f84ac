/*
 * Handles taps on the photo grid. A click binds the event at that grid index and opens
 * ImagePagerActivity with the full image URLs and the poster's ids, head image and name. A long
 * click stores the index for the favorite step and opens the options dialog with its copy item
 * hidden.
 */
package com.tornerio.ui;

import android.content.Intent;

import com.example.ui.R;
import com.galvanix.ichat.component.MGridView;

// Click opens the image pager, long click opens the options dialog
class PhotoGridListener implements MGridView.OnMyLongClickListener
{
    final ZhaopianqiangMainActivity activity;

    PhotoGridListener(ZhaopianqiangMainActivity activity) {
        this.activity = activity;
    }

    public void OnItemClick(int gridPosition)
    {
        // bindEntity runs before the extras are read, and it gets the grid index as its position
        // argument.
        activity.bindEntity(activity.eventEntity, gridPosition);
        Intent intent = new Intent(activity.context,
                ImagePagerActivity.class);
        intent.putExtra("imageList",
                activity.collectFullImageUrls(activity.eventEntity));
        intent.putExtra("imagePosition", gridPosition);
        intent.putExtra("GuanZhuedAccountID",
                activity.accountId);
        intent.putExtra("GuanZhuedUserCustomerId",
                activity.eventEntity.UserCustomerId);
        intent.putExtra("headimg", activity.eventEntity.HeadImg);
        intent.putExtra("userCustomerId",
                activity.eventEntity.UserCustomerId);
        intent.putExtra("niname", activity.eventEntity.NiName);
        intent.putExtra("imagePosition", gridPosition);
        intent.putExtra("InfoID", activity.eventEntity.XiangPianQiangID);
        intent.putExtra("isFromZPQ", true);
        intent.putExtra("isNeedCollectedMethod", true);

        activity.context.startActivity(intent);
    }

    public void OnLongClick(int gridPosition)
    {
        // ZhaopianqiangHandler case 4488 reads this as key Img(index+1), so a long click on grid
        // cell 0 picks Img1 and cell 2 picks Img3.
        activity.lastSelectedIndex = gridPosition;
        activity.defaultType = "13";
        activity.optionsDialog.hide(R.id.copy);
        activity.optionsDialog.show();
    }
}
