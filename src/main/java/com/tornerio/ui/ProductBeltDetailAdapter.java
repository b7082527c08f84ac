/*
 * Binds each product of the belt detail list to a grid item: the title, the big and mid industry
 * path, a price or inquiry label, company and distance, the image, and a click handler that opens
 * the product page. The layout id and data list go to SimpleRecyclerAdapter. The activity
 * reference supplies the Context for resources and is read again by ProductItemClickListener2.
 */
package com.tornerio.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.response.ProductByMidIndustryResponse;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.List;

class ProductBeltDetailAdapter extends SimpleRecyclerAdapter<ProductByMidIndustryResponse
        .TypesEntity.ProductListEntity> {
    final ProductBeltDetailActivity activity;

    ProductBeltDetailAdapter(ProductBeltDetailActivity activity, Context context, int dataBindItemLayout, List<ProductByMidIndustryResponse.TypesEntity.ProductListEntity>
            mDatas) {
        super(context, dataBindItemLayout, mDatas);
        this.activity = activity;
    }

    @Override
    protected void convert(ListItemHolder helper, int position, ProductByMidIndustryResponse
            .TypesEntity.ProductListEntity item) {
        //商品名称
        helper.setText(R.id.mtv_item_product_list_name, item.getShangQingTitle());
        //所属行业
        helper.setText(R.id.item_bottom_product, item.getBigIndustryName() + " > " + item
                .getMidIndustryName());
        //仅1可以交易，设置交易金额
        if (item.getIsTrad() == 1) {
            String price = AppHelper.formatTwoDecimals(item.getPrice());
            // The formatted price fills the product_price template. When formatting yields an
            // empty string, the same template is filled with 0.0 instead, so a tradable item
            // always shows a price.
            if (StringUtils.isNotEmpty(price)) {
                helper.setTextWithColor(R.id.mtv_item_product_list_number, activity.context.getResources
                        ().getString(R
                        .string.product_price, price), Color.parseColor("#FF4400"));
            } else {
                helper.setTextWithColor(R.id.mtv_item_product_list_number, activity.context
                        .getResources().getString
                                (R.string.product_price, 0.0), Color.parseColor("#FF4400"));
            }
        } else {
            // Items that cannot be traded show an ask-for-quote label in a second color instead of
            // a price.
            helper.setTextWithColor(R.id.mtv_item_product_list_number, "马上询价", Color
                    .parseColor("#2B589B"));

        }
        // A company name (T_Name) decides the layout. With one, the distance is shown with a "km"
        // suffix when present, so "3.2" becomes "3.2km". Without one, a no-location message
        // replaces the name and the distance is blanked.
        if (StringUtils.isNotEmpty(item.getT_Name())) {
            //公司名称
            helper.setText(R.id.mtv_item_product_list_succeed_count, (String) item.getT_Name());
            //是否显示距离
            if (StringUtils.isNotEmpty(item.getDistance())) {
                helper.setText(R.id.mtv_item_product_list_succeed_distance, item.getDistance() +
                        "km");
            } else {
                // Distance is set to an empty string rather than left alone, so a recycled item
                // view never keeps an older product's text.
                helper.setText(R.id.mtv_item_product_list_succeed_distance, "");
            }
        } else {
            helper.setText(R.id.mtv_item_product_list_succeed_count, activity.context.getResources()
                    .getString(R.string
                            .not_location_info));
            helper.setText(R.id.mtv_item_product_list_succeed_distance, "");

        }
        helper.setVisibility(R.id.bt_product_tradable, View.GONE);//隐藏成交按钮
        //商品图片
        helper.setImageUrl(R.id.siv_item_product_list_img, item.getShangQingImg1());
        // 设置产品图片的监听事件
        helper.setClickListener(R.id.ll_grivdview_product, new ProductItemClickListener2(this,
                item));

    }
}
