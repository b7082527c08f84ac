/*
 * Holds the ImageView of one gallery row so GalleryAdapter can get it back from the view tag when
 * the row is reused.
 */
package com.tornerio.ui;

import android.widget.ImageView;

class ViewHolder
{
  public ImageView imageView;
  final GalleryImageActivity activity;
  
  ViewHolder(GalleryImageActivity activity) {
    this.activity = activity;
  }
}
