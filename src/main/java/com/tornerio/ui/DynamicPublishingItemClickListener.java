/*
 * Handles taps on the photo grid of the publishing screen. The slot just past the selected bitmaps
 * opens the pick dialog, and any earlier slot opens PhotoActivity with its position as ID.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.utils.PhotoBitmapUtils;

class DynamicPublishingItemClickListener implements AdapterView.OnItemClickListener {
    final Dynamic_Publishing_Group group;

    DynamicPublishingItemClickListener(Dynamic_Publishing_Group group) {
        this.group = group;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (position == PhotoBitmapUtils.bitmaps.size()) {
            // When six bitmaps are already selected, the slot at position 6 does nothing on tap.
            if (position != 6) {
                group.pickDialog.show();
            }
        } else {
            Intent intent = new Intent(group, PhotoActivity.class);
            intent.putExtra("ID", position);
            group.startActivity(intent);
        }
    }
}
