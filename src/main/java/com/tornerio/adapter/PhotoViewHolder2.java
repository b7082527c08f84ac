/*
 * Caches one grid cell's photo view and delete icon for ImageGridAdapter.
 */
package com.tornerio.adapter;

import android.widget.ImageView;

import com.galvanix.ichat.component.WebImageView;

public class PhotoViewHolder2 {

    public WebImageView photoView;
    public ImageView deleteView;

}
