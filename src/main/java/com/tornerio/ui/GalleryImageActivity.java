/*
 * Shows a string list of images, passed in the launching intent, in a Gallery widget through a
 * GalleryAdapter built on this activity. It clears the universal image loader's memory cache when
 * the screen is destroyed.
 */
package com.tornerio.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.Gallery;

import com.tornerio.utils.Logger;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;

public class GalleryImageActivity extends CommonBaseActivity {

    Context context = this;
    ArrayList<String> imageList;
    private Gallery gallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_browser_picture);
        gallery = (Gallery) findViewById(R.id.browser_gridview);
        // The imageList extra is required, because its size is read right away on the next line.
        imageList = getIntent().getStringArrayListExtra("imageList");
        Logger.info("Tracer", "imageList---size----" + imageList.size());
        gallery.setAdapter(new GalleryAdapter(this));

    }

    @Override
    public void onDestroy() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }

}
