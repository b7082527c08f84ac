/*
 * Binds each purchase item to a list row: material, brand and enterprise names, price, area, a
 * date, and the call and quote buttons. A text field that is null or holds the literal string
 * "null" shows "--". A price that truncates to 0 shows 面议; any other price shows its formatted
 * value per ton (元/吨). The background color of the call area shows whether a mobile number exists.
 * Clicks go to listeners that hold this adapter and the row's bean, and they reach the owning
 * activity through the activity field.
 */
package com.tornerio.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.ZhaoMeiCommonBean;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.List;

class CaigouListAdapter extends SimpleListAdapter<ZhaoMeiCommonBean> {

    final CaigouListActivity activity;

    CaigouListAdapter(CaigouListActivity activity, Context context, int layoutResId, List mData) {
        super(context, layoutResId, mData);
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterViewHolder holder, final int position, final ZhaoMeiCommonBean zhaoMeiBean) {

        // Both Java null and the text "null" count as missing. An empty string passes both checks
        // and is shown as it is.
        if (zhaoMeiBean.getMaterialName() != null) {
            if (!zhaoMeiBean.getMaterialName().equals("null")) {
                holder.setText(R.id.item_caigou_pz, zhaoMeiBean.getMaterialName());
            } else {
                holder.setText(R.id.item_caigou_pz, "--");
            }
        } else {
            holder.setText(R.id.item_caigou_pz, "--");
        }

        if (zhaoMeiBean.getBrandName() != null) {
            if (!zhaoMeiBean.getBrandName().equals("null")) {
                holder.setText(R.id.item_caigou_pp, zhaoMeiBean.getBrandName());
            } else {
                holder.setText(R.id.item_caigou_pp, "--");

            }
        } else {
            holder.setText(R.id.item_caigou_pp, "--");

        }

        // caigou_phone is used when a number is present and the address background color
        // otherwise. This matches whether the call listener opens the dialog or shows a toast.
        if(StringUtils.isNotEmpty( zhaoMeiBean.getMobilePhone())){
            holder.setBackgroundColor(R.id.item_caigou_call_layout, ContextCompat.getColor(activity,R.color.caigou_phone));
        }else{
            holder.setBackgroundColor(R.id.item_caigou_call_layout, ContextCompat.getColor(activity, R.color.item_content_address_bg));
        }

        if (zhaoMeiBean.getEnterpriseName() != null) {
            if (!zhaoMeiBean.getEnterpriseName().equals("null")) {
                holder.setText(R.id.item_caigou_cc, zhaoMeiBean.getEnterpriseName());
            } else {
                holder.setText(R.id.item_caigou_cc,"--");
            }
        } else {
            holder.setText(R.id.item_caigou_cc,"--");
        }

        // The cast truncates, so 0.8 becomes 0 and shows 面议. A price of 1.5 becomes 1 and shows
        // the formatted 1.5 price.
        if((int)zhaoMeiBean.getPrice() == 0){
            holder.setText(R.id.item_caigou_price,"面议");
        }else{
            holder.setText(R.id.item_caigou_price, AppHelper.formatDecimal(zhaoMeiBean.getPrice()) + "元/吨");
        }
        //地址
        holder.setText(R.id.item_caigou_adress, zhaoMeiBean.getAreaName());
        // The expiry date takes priority over the last update time, and split(" ")[0] keeps only
        // the text before the first space. If both are empty, this bind does not set the time view
        // at all.
        if (!TextUtils.isEmpty(zhaoMeiBean.getExpireDate())) {
            holder.setText(R.id.item_caigou_time, zhaoMeiBean.getExpireDate().split(" ")[0]);
        } else {
            if (!TextUtils.isEmpty(zhaoMeiBean.getLastUpdateTime())){
                holder.setText(R.id.item_caigou_time,  zhaoMeiBean.getLastUpdateTime().split(" ")[0]);
            }
        }
        // The listeners are rebuilt on every bind, so a recycled row's buttons always act on the
        // bean it currently shows.
        holder.setClickListener(R.id.item_caigou_call, new CaigouCallClickListener(this, zhaoMeiBean));
        holder.setClickListener(R.id.item_caigou_gh, new CaigouFollowClickListener(this, zhaoMeiBean));
    }
}
