/*
 * Binds one PurchaseEntityBean to a row of the purchase list. It fills the title, details, date,
 * quantity with unit, province, quote count, price, notes, reason text and image, then sets a
 * status badge. The activity supplies date formatting and the context used to look up colors. Most
 * optional views have their visibility set in both branches of their check.
 */
package com.tornerio.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.PurchaseEntityBean;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.List;

class PurchaseListAdapter extends SimpleListAdapter<PurchaseEntityBean> {
    final MyPurchaseInfoActivity activity;

    PurchaseListAdapter(MyPurchaseInfoActivity activity, Context context, int layoutId, List<PurchaseEntityBean> mData) {
        super(context, layoutId, mData);
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterViewHolder vh, int position,
                           PurchaseEntityBean item) {

        // The title prefers the small-level name and falls back to the mid-level name when the
        // small name is empty.
        vh.setText(R.id.purchase_name,
                StringUtils.isNotEmpty(item.getSmallIndustryName()) ?
                        item.getSmallIndustryName() : item.getMidIndustryName());
        vh.setText(R.id.purchase_detail, item.getCaiGouInfo());
        // formatDate is called only for a non-empty create time.
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            vh.setText(R.id.purchase_time, activity.formatDate(item.getCreateTime()));
        }
        // The count and unit are joined with no separator, so a count of 100 with unit "kg" shows
        // "100kg".
        vh.setText(R.id.purchase_num, item.getCaiGouCount() + item.getDanWei());
        vh.setText(R.id.purchase_local, item.getProvinceName());

        // The quote line shows only when at least one supplier quoted; a count of 3 shows "3"
        // followed by the suffix text.
        if (item.getBaoJiaCount() > 0) {
            vh.setVisibility(R.id.purchase_local_num, View.VISIBLE);
            vh.setText(R.id.purchase_local_num, item.getBaoJiaCount() + "家供应商报价");
        } else {
            vh.setVisibility(R.id.purchase_local_num, View.GONE);
        }

        if (StringUtils.isNotEmpty(item.getTypeID()) && item.getTypeID() == -1) {
            vh.setVisibility(R.id.price_types, View.VISIBLE);
        } else {
            vh.setVisibility(R.id.price_types, View.GONE);
        }

        // A numeric memo gets a yen sign, so "25" shows "￥25"; other text shows as it is.
        if (StringUtils.isNumeric(item.getMemo())) {
            vh.setText(R.id.purchase_price, "￥" + item.getMemo());
        } else {
            vh.setText(R.id.purchase_price, item.getMemo());
        }

        vh.setText(R.id.purchase_tips, item.getBaojiashuoming());

        // An empty rejection reason shows a fixed placeholder instead.
        vh.setText(R.id.purchase_result, StringUtils.isNotEmpty(item.getJuJueYuanYin()) ?
                item.getJuJueYuanYin() : " 无 ");

        vh.setImageUrl(R.id.purchase_image, item.getZMImgUrl());

        // The explanation section is hidden for every row.
        vh.getView().findViewById(
                R.id.purchase_shuoming_ll).setVisibility(View.GONE);
        vh.setVisibility(R.id.purchase_statu, View.VISIBLE);
        // An IsJieSu of 1 or 0 picks the badge text, background and text color; any other value
        // only makes the badge visible.
        if (item.getIsJieSu() == 1) {
            vh.setText(R.id.purchase_statu, "已结束");
            vh.setBackgroundResource(R.id.purchase_statu, R.drawable.corners_check_false);
            vh.setTextColor(R.id.purchase_statu, ContextCompat.getColor(activity.context, R.color.caigou_corlor));
        } else if (item.getIsJieSu() == 0) {
            vh.setTextColor(R.id.purchase_statu, ContextCompat.getColor(activity.context, R.color.customer_text_color1));
            vh.setText(R.id.purchase_statu, "采购中");
            vh.setBackgroundResource(R.id.purchase_statu, R.drawable.corners_check);
        }
    }
}
