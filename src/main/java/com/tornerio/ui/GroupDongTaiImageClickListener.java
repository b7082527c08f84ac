/*
 * Opens ImagePagerActivity from the single-image view of a post. The intent carries the activity's
 * imageUrls under "imageList" and position 0, and is started from the activity's context reached
 * through GroupDongTaiHandler.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

class GroupDongTaiImageClickListener implements View.OnClickListener {

    private final GroupDongTaiHandler handler;

    GroupDongTaiImageClickListener(GroupDongTaiHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(handler.activity, ImagePagerActivity.class);
        intent.putExtra("imageList", handler.activity.imageUrls);
        intent.putExtra("imagePosition", 0);
        handler.activity.context.startActivity(intent);
    }
}
