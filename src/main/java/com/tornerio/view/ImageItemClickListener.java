/*
 * Grid item click handler that opens ImagePagerActivity on the clicked picture of one event entry.
 */
package com.tornerio.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.PersonalDongTanEventUtil;
import com.tornerio.ui.ImagePagerActivity;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final MomentsDynamicPersonalView2 view;
    final PersonalDongTanEventUtil.TypesEntity.EventListsEntity entity;

    ImageItemClickListener(
            MomentsDynamicPersonalView2 momentsDynamicPersonalView2,
            PersonalDongTanEventUtil.TypesEntity.EventListsEntity eventListsEntity) {
        this.view = momentsDynamicPersonalView2;
        this.entity = eventListsEntity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.view.context, ImagePagerActivity.class);
        // Passes the entry's resized image URLs together with the clicked position, so the pager
        // opens on the same picture within that list. The activity is started from the owning
        // view's context, not from the adapter view.
        intent.putExtra("imageList", this.view.getResizedImageUrls(entity));
        intent.putExtra("imagePosition", position);
        this.view.context.startActivity(intent);
    }
}
