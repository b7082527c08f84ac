package com.tornerio.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;

/**
 * Supplies the activity's image URLs to a gallery view; a null list is treated as empty.
 */
class GalleryAdapter
  extends BaseAdapter
{
  final GalleryImageActivity activity;

  GalleryAdapter(GalleryImageActivity activity) {
    this.activity = activity;
  }
  
  public String getImageUrl(int paramInt)
  {
    if (this.activity.imageList != null) {
      // Throws if paramInt is outside the list; only the null list is handled.
      return this.activity.imageList.get(paramInt);
    }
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
  public Object getItem(int paramInt)
  {
    return getImageUrl(paramInt);
  }
  
  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    Object localObject;
    if (paramView == null)
    {
      localObject = new ViewHolder(this.activity);
      paramView = LayoutInflater.from(this.activity.context).inflate(R.layout.business_image_adapter, null);
      ((ViewHolder)localObject).imageView = ((ImageView)paramView.findViewById(R.id.image));
      paramView.setTag(localObject);
    }
    else
    {
      localObject = (ViewHolder)paramView.getTag();
    }
    ((ViewHolder)localObject).imageView.setImageResource(R.drawable.icon_190);
    // Every "s_" in the URL becomes "b_", e.g. ".../s_1.jpg" becomes ".../b_1.jpg"; the image is
    // sized to the screen width.
    ImageDisplayHelper.displayLargeIconImage(getImageUrl(paramInt).replace("s_", "b_"), ((ViewHolder)localObject).imageView, AppHelper.getScreenWidth(this.activity));
    return paramView;
  }
}
