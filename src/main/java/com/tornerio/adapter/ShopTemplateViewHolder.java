/*
 * Looks up the thumbnail, name and action button of one template row once, when the holder is
 * created, so ShopTemplateAdapter can fill them on each bind.
 */
package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tornerio.view.SoleImageView;
import com.example.ui.R;

class ShopTemplateViewHolder extends RecyclerView.ViewHolder {

    public  SoleImageView  thumbImage;
    /**
     * A TextView acting as the button; ShopTemplateAdapter shows the selection state through its
     * background and text.
     */
    public TextView  actionButton;
    public TextView nameText;
    public ShopTemplateViewHolder(View itemView)
    {
        super(itemView);
        thumbImage=(SoleImageView)itemView.findViewById(R.id.shop_renovationtop_img);
        nameText=(TextView)itemView.findViewById(R.id.shop_renovation_name);
        actionButton=(TextView)itemView.findViewById(R.id.ender_btn);
    }

}
