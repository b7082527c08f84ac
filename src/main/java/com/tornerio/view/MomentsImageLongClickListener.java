/*
 * Handles taps and long presses on a moments image grid. A tap refreshes images and opens
 * ImagePagerActivity with the current entry's image list and author details. A long press records
 * the image index and shows the options dialog without its copy entry.
 */
package com.tornerio.view;

import android.content.Intent;

import com.tornerio.ui.ImagePagerActivity;
import com.example.ui.R;
import com.galvanix.ichat.component.MGridView;

class MomentsImageLongClickListener implements MGridView.OnMyLongClickListener {
    final MomentsDynamicView view;

    MomentsImageLongClickListener(
            MomentsDynamicView momentsDynamicView) {
        this.view = momentsDynamicView;
    }

    public void OnItemClick(int position) {
        // Refreshes the view's images for the tapped position before the intent is built from the
        // same entry.
        this.view.refreshImages(view.currentEntity, position);
        Intent intent = new Intent(this.view.context, ImagePagerActivity.class);
        // Passes the host-prefixed URLs so the pager can load full addresses.
        intent.putExtra("imageList", this.view.collectImageUrlsWithHost(this.view.currentEntity));
        intent.putExtra("imagePosition", position);
        // The followed account ID is passed empty. The followed identity is carried only by the
        // customer ID on the next line.
        intent.putExtra("GuanZhuedAccountID", "");
        intent.putExtra("GuanZhuedUserCustomerId", this.view.currentEntity.UserCustomerId);
        intent.putExtra("headimg", this.view.currentEntity.HeadImg);
        intent.putExtra("userCustomerId", this.view.currentEntity.UserCustomerId);
        intent.putExtra("niname", this.view.currentEntity.NiName);
        intent.putExtra("imagePosition", position);
        intent.putExtra("InfoID", this.view.currentEntity.XiangPianQiangID);
        // These flags enable the photo-wall behaviour and the collect option inside the pager.
        intent.putExtra("isFromZPQ", true);
        intent.putExtra("isNeedCollectedMethod", true);

        this.view.context.startActivity(intent);
    }

    @Override
    public void OnLongClick(int position) {
        // Records which image was long-pressed, for the collect type "13" action that the options
        // dialog then offers.
        this.view.currentImageIndex = position;
        this.view.collectType = "13";
        this.view.optionsDialog.hide(R.id.copy);
        this.view.optionsDialog.show();
    }
}
