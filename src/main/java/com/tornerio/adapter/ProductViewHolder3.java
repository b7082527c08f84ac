/*
 * Holds the views of one product-management row, found once by id when the row is inflated so
 * ProductManageAdapter.bindHolder can fill them without looking them up again. The constructor
 * makes the owning adapter the click listener of seven views: the row layout, the batch check
 * icon, the expand arrow and the four action texts. Every tap therefore reaches the adapter's
 * onClick, which tells them apart by view id.
 */
package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.view.SoleImageView;
import com.example.ui.R;

class ProductViewHolder3 extends RecyclerView.ViewHolder {

    /**
     * The adapter whose onClick handles this row's taps.
     */
    final ProductManageAdapter adapter;

    /**
     * 商品列表项部分
     */
    RelativeLayout itemLayout;

    SoleImageView productImage;

    TextView descText;

    TextView priceText;

    TextView volumeText;

    TextView stockText;

    TextView dateText;

    /**
     * Shown only in shelf mode -1 for products whose status is "0".
     */
    ImageView shelfTipIcon;

    /**
     * moreLine and moreLayout are shown or hidden together, following the row's expanded flag.
     */
    View moreLine;

    LinearLayout moreLayout;

    /**
     * In batch editing this icon is shown and moreIcon is hidden; otherwise the reverse.
     */
    ImageView batchIcon;

    ImageView moreIcon;

    /**
     * 商品列表项内部更多操作部分
     */
    TextView previewText;

    TextView shelfText;

    TextView qrCodeText;

    TextView shareText;


    /**
     * Requires the layout to contain every id looked up here, since a missing view would give null
     * and setOnClickListener would throw.
     */
    public ProductViewHolder3(final ProductManageAdapter adapter, View itemView) {

        super(itemView);
        this.adapter = adapter;
        itemLayout = (RelativeLayout) itemView.findViewById(R.id.product_manage_item_layout);
        itemLayout.setOnClickListener(adapter);

        productImage = (SoleImageView) itemView.findViewById(R.id.product_image_iv);
        descText = (TextView) itemView.findViewById(R.id.product_descibe_tv);
        priceText = (TextView) itemView.findViewById(R.id.product_price_tv);
        volumeText = (TextView) itemView.findViewById(R.id.product_volume_tv);
        stockText = (TextView) itemView.findViewById(R.id.product_stock_tv);
        dateText = (TextView) itemView.findViewById(R.id.product_add_date_tv);
        shelfTipIcon = (ImageView) itemView.findViewById(R.id.product_under_shelf_tip_iv);

        moreLine = itemView.findViewById(R.id.product_item_more_line);
        moreLayout = (LinearLayout) itemView.findViewById(R.id.product_more_layout);
        batchIcon = (ImageView) itemView.findViewById(R.id.product_batch_manage_icon);
        moreIcon = (ImageView) itemView.findViewById(R.id.product_more_iv);

        previewText = (TextView) itemView.findViewById(R.id.product_preview_tv);
        shelfText = (TextView) itemView.findViewById(R.id.product_under_shelf_tv);
        qrCodeText = (TextView) itemView.findViewById(R.id.product_qr_code_tv);
        shareText = (TextView) itemView.findViewById(R.id.product_share_tv);

        // Each of these ids has a matching case in the adapter's onClick.
        batchIcon.setOnClickListener(adapter);
        moreIcon.setOnClickListener(adapter);
        previewText.setOnClickListener(adapter);
        shelfText.setOnClickListener(adapter);
        qrCodeText.setOnClickListener(adapter);
        shareText.setOnClickListener(adapter);
    }
}
