/*
 * Holds one business-contact row's views. The adapter looks them up once, when the row is created,
 * and reuses them when a recycled row is bound again.
 */
package com.tornerio.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.view.SoleImageView;

/**
 * Caches the row views of a business contact, stored as the row view's tag.
 */
class BusinessContactHolder {

    ImageView headImage;
    TextView userName;
    TextView imageCount;
    TextView companyName;
    TextView jobTitle;
    TextView supplyContent;
    TextView purchaseContent;
    ImageView addFriend;
    RelativeLayout addFriendLayout;
    TextView city;
    TextView recommender;
    LinearLayout recommenderLayout;
    TextView recommenderText;
    SoleImageView image1;
    SoleImageView image2;
    SoleImageView image3;

    /**
     * The adapter that created this holder, fixed at construction.
     */
    final BusinessContactAdapter adapter;

    BusinessContactHolder(BusinessContactAdapter adapter) {
        this.adapter = adapter;
    }
}
