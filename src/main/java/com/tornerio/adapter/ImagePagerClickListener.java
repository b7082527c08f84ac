/*
 * Opens the image pager activity when a MyPagerAdapter page is clicked, passing the adapter's
 * whole URL list and a start index.
 */
package com.tornerio.adapter;

import android.content.Intent;
import android.view.View;

import com.tornerio.ui.ImagePagerActivity;
import com.tornerio.utils.Logger;

class ImagePagerClickListener implements View.OnClickListener {
    final MyPagerAdapter adapter;
    final int position;

    ImagePagerClickListener(MyPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ImagePagerActivity.class);
        intent.putExtra("imageList", adapter.imageUrls);
        Logger.error("Zhongweigang", "position***********************" + adapter.imageUrls.get(position));
        // The start index is adapter.currentPosition as read at click time. The stored position
        // feeds only the log line above, and that call throws if position lies outside imageUrls.
        intent.putExtra("imagePosition", adapter.currentPosition);
        adapter.context.startActivity(intent);
    }
}
