/*
 * Binds one purchase row for each PurchaseEntityBean. It sets the name, details, date, quantity,
 * location, price, notes, image and quote count. Parts of the row depend on the fragment's
 * purchaseType: separator heights, the notes block and the status badge. Other parts depend on the
 * item's typeID, isPull and IsJieSu values.
 */
package com.tornerio.ui.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.PurchaseEntityBean;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.List;

class PurchaseAdapter extends SimpleListAdapter<PurchaseEntityBean> {
    final MyPurchaseListFragment fragment;

    PurchaseAdapter(MyPurchaseListFragment fragment, Context context, int layout, List<PurchaseEntityBean> dataList) {
        super(context, layout, dataList);
        this.fragment = fragment;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int position, PurchaseEntityBean item) {
        holder.setText(R.id.purchase_name, item.getSmallIndustryName());
        holder.setText(R.id.purchase_detail, item.getCaiGouInfo());
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            // The time view is set only when createTime is non-empty; otherwise the view keeps
            // whatever text it already had.
            holder.setText(R.id.purchase_time, fragment.formatDate(item.getCreateTime()));
        }
        holder.setText(R.id.purchase_num, item.getCaiGouCount() + item.getDanWei());
        // For the four municipalities (Beijing, Shanghai, Tianjin, Chongqing) the province and
        // city are shown together, separated by a space. Every other province shows the city name
        // only. A null province name throws here.
        if (item.getProvinceName().equals("北京") || item.getProvinceName().equals("上海") || item.getProvinceName().equals
                ("天津") || item.getProvinceName().equals("重庆")) {
            holder.setText(R.id.purchase_local, item.getProvinceName() + " " + item.getCityName());
        } else {
            holder.setText(R.id.purchase_local, item.getCityName());
        }
        // The price_types marker is visible only when typeID is -1, and it is hidden for every
        // other value.
        if (StringUtils.isNotEmpty(item.getTypeID()) && item.getTypeID() == -1) {
            holder.setVisibility(R.id.price_types, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.price_types, View.GONE);
        }
        // When StringUtils.isNumeric accepts the memo, it gets a yuan sign in front, so "120"
        // shows as "￥120". Any other memo is shown as it is.
        if (StringUtils.isNumeric(item.getMemo())) {
            holder.setText
                    (R.id.purchase_price, "￥" + item.getMemo());
        } else {
            holder.setText(R.id.purchase_price, item.getMemo());
        }
        // An empty quote note falls back to "无" (none).
        holder.setText(R.id.purchase_tips, StringUtils.isNotEmpty(item.getBaojiashuoming()) ? item.getBaojiashuoming()
                : "无");
        holder.setImageUrl(R.id.purchase_image, item.getZMImgUrl());
        // When isPull is true the arrow shows. If typeID is also -1, the result block shows
        // getJuJueYuanYin(), with " 无 " as the fallback. When isPull is false, only the arrow is
        // hidden and the result block's visibility is left as it was.
        if (item.isPull()) {
            holder.setVisibility(R.id.purchase_arrow, View.VISIBLE);
            if (item.getTypeID() == -1) {
                holder.setVisibility(R.id.purchase_result_layout, View.VISIBLE);
                holder.setText(R.id.purchase_result, StringUtils.isNotEmpty(item.getJuJueYuanYin()) ? item
                        .getJuJueYuanYin() : " 无 ");
            } else {
                holder.setVisibility(R.id.purchase_result_layout, View.GONE);
            }

        } else {
            holder.setVisibility(R.id.purchase_arrow, View.GONE);
        }

        // If purchaseType is anything but 2, both separator lines get a height of 1 pixel, and the
        // bottom line and notes block are hidden. Type 2 uses a 6 dp height, converted through
        // dipToPx, and shows the bottom line. New LayoutParams are created for each bind.
        if (fragment.purchaseType != 2) {
            LinearLayout.LayoutParams mylp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            holder.setVisibility(R.id.boom_layout_line, View.GONE);
            holder.getView().findViewById(R.id.mypurchase_top_line).setLayoutParams(mylp);
            holder.getView().findViewById(R.id.mypurchase_bottom_line).setLayoutParams(mylp);
            holder.setVisibility(R.id.purchase_shuoming_ll, View.GONE);
        } else {
            LinearLayout.LayoutParams mylp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, fragment.dipToPx(6.0F));
            holder.setVisibility(R.id.boom_layout_line, View.VISIBLE);
            holder.getView().findViewById(R.id.mypurchase_top_line).setLayoutParams(mylp);
            holder.getView().findViewById(R.id.mypurchase_bottom_line).setLayoutParams(mylp);
        }
        // A positive quote count shows as "N家供应商报价" (N suppliers have quoted), so 3 becomes
        // "3家供应商报价". A count of zero or less hides the view.
        if (item.getBaoJiaCount() > 0) {
            holder.setVisibility(R.id.purchase_local_num, View.VISIBLE);
            holder.setText(R.id.purchase_local_num, item.getBaoJiaCount() + "家供应商报价");
        } else {
            holder.setVisibility(R.id.purchase_local_num, View.GONE);
        }
        // 我要采购界面中判断接单与采购中. 0采购中;1已完成
        if (fragment.purchaseType == 1 && item.getIsJieSu() == 1) {
            holder.setVisibility(R.id.purchase_statu, View.VISIBLE);
            holder.setText(R.id.purchase_statu, "已完成");
            // The colour and background are applied only while the fragment is attached, because
            // ContextCompat.getColor needs the activity as a Context.
            if (fragment.getActivity() != null) {
                holder.setBackgroundResource(R.id.purchase_statu, R.drawable.corners_check_false);
                holder.setTextColor(R.id.purchase_statu, ContextCompat.getColor(fragment.getActivity(), R.color
                        .caigou_corlor));
            }
        } else if (fragment.purchaseType == 1 && item.getIsJieSu() == 0) {
            // If purchaseType is not 1, or IsJieSu is neither 0 nor 1, this method does not touch
            // the visibility of purchase_statu.
            holder.setVisibility(R.id.purchase_statu, View.VISIBLE);
            holder.setText(R.id.purchase_statu, "采购中");
            if (fragment.getActivity() != null) {
                holder.setTextColor(R.id.purchase_statu, ContextCompat.getColor(fragment.getActivity(), R.color
                        .customer_text_color1));
                holder.setBackgroundResource(R.id.purchase_statu, R.drawable.corners_check);
            }
        }
    }
}
