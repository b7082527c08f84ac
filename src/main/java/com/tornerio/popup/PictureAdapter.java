/*
 * Gallery adapter over the popup's image URL list, producing one full-size image page per URL
 * through Universal Image Loader.
 */
package com.tornerio.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.example.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

class PictureAdapter extends BaseAdapter{
    final CommentSender popup;

    PictureAdapter(CommentSender popup) {
        this.popup = popup;
    }
    @Override
    public int getCount() {
        return popup.imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return popup.imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PictureViewHolder holder = null;
        if (convertView == null) {
            holder = new PictureViewHolder(popup);
            convertView = popup.inflater.inflate(R.layout.business_image_adapter, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (PictureViewHolder) convertView.getTag();
        }
        // Each call returns a new ImageView filled by ImageLoader, sized to fill the gallery and
        // scaled to fit centered.
        ImageView less = new ImageView(popup.context);
        String temp = popup.imageUrls.get(position).toString();
        // Every "s_" in the URL becomes "b_"; for example, a URL ending in s_12.jpg is loaded as
        // b_12.jpg.
        temp = temp.replace("s_", "b_");
        //显示图片的配置
        ImageLoader.getInstance().displayImage(temp, less, popup.displayOptions, new PictureLoadListener(this));
        less.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        less.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The loading dialog shown at construction is closed once the first page is built; later
        // calls just repeat the dismiss.
        popup.loadingDialog.dismiss();
        return less;
    }
}
