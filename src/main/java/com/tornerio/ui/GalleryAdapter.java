/*
 * Feeds image URLs from the gallery activity's imageList into a list widget, one row per URL, and
 * treats a null list as empty. getView reuses rows through a ViewHolder kept as the view tag. It
 * shows a placeholder drawable and then asks ImageDisplayHelper for the large variant of the URL,
 * sized to the screen width.
 */
package com.tornerio.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;

class GalleryAdapter
  extends BaseAdapter
{
  final GalleryImageActivity activity;

  GalleryAdapter(GalleryImageActivity activity) {
    this.activity = activity;
  }
  
  public String getImageUrl(int position)
  {
    if (this.activity.imageList != null) {
      // Throws if position is outside the list; only the null list is handled.
      return this.activity.imageList.get(position);
    }
    // A null list yields an empty string, so getView then passes an empty URL to the image helper.
    return "";
  }
  
  @Override
  public int getCount()
  {
    if (this.activity.imageList != null) {
      return this.activity.imageList.size();
    }
    return 0;
  }
  
  @Override
  public Object getItem(int position)
  {
    return getImageUrl(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    // The position also serves as the row id.
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder;
    if (convertView == null)
    {
      holder = new ViewHolder(this.activity);
      convertView = LayoutInflater.from(this.activity.context).inflate(R.layout.business_image_adapter, null);
      holder.imageView = ((ImageView)convertView.findViewById(R.id.image));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)convertView.getTag();
    }
    // Setting the placeholder first keeps a recycled row from showing its previous image until the
    // new one is set.
    holder.imageView.setImageResource(R.drawable.icon_190);
    // Every "s_" in the URL becomes "b_", so for example .../s_1.jpg is requested as .../b_1.jpg.
    ImageDisplayHelper.displayLargeIconImage(getImageUrl(position).replace("s_", "b_"), holder.imageView, AppHelper.getScreenWidth(this.activity));
    return convertView;
  }
}
