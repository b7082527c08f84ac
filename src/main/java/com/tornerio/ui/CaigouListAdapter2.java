/*
 * Binds each ZhaoMeiCommonBean to a purchase row for CaigouListActivity. It fills in name, id,
 * tonnage, heat value, area, price, contact and date, tints the call area, and attaches call and
 * follow listeners that capture the row's bean.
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

class CaigouListAdapter2 extends SimpleListAdapter<ZhaoMeiCommonBean> {
    final CaigouListActivity activity;

    CaigouListAdapter2(CaigouListActivity activity, Context context, int layoutId, List<ZhaoMeiCommonBean> list) {
        super(context, layoutId, list);
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int position, ZhaoMeiCommonBean itemData) {
        holder.setText(R.id.item_caigou_name, itemData.getMaterialName());
        holder.setText(R.id.item_caigou_no, "" + itemData.getId());
        holder.setText(R.id.item_caigou_num, itemData.getNumber() + "吨");
        // A heat value of exactly 0 shows " -- ". Any other value is followed by 大卡, in whatever
        // form string concatenation gives it.
        holder.setText(R.id.item_caigou_hot, itemData.getQnet_ar() == 0 ? " -- " : itemData.getQnet_ar() + "大卡");
        holder.setText(R.id.item_caigou_adress, itemData.getAreaName());
        // The price is cast to int before the test, so any price whose magnitude is below 1, such
        // as 0.5, also shows 面议 rather than a formatted amount. Other prices get the 元/吨 suffix
        // after formatDecimal.
        holder.setText(R.id.item_caigou_price, (int) itemData.getPrice() == 0 ? "面议" :
                AppHelper.formatDecimal(itemData.getPrice()) + "元/吨");

        // A null or empty contact name shows "- -" instead of a blank.
        holder.setText(R.id.item_caigou_persion, !TextUtils.isEmpty(itemData.getRealName()) ? itemData.getRealName() : "- -");
        // The expiry date wins over the last update time. Only the text before the first space is
        // kept, so a "date time" value shows just its date. If both are empty, the field is not
        // set.
        if (!TextUtils.isEmpty(itemData.getExpireDate())) {
            holder.setText(R.id.item_caigou_time, itemData.getExpireDate().split(" ")[0]);
        } else if(!TextUtils.isEmpty(itemData.getLastUpdateTime())) {
            holder.setText(R.id.item_caigou_time, itemData.getLastUpdateTime().split(" ")[0]);
        }

        // The call area gets the caigou_phone color only when a phone number exists, matching the
        // listener's empty-phone toast.
        if (StringUtils.isNotEmpty(itemData.getMobilePhone())) {
            holder.setBackgroundColor(R.id.item_caigou_call_layout, ContextCompat.getColor(activity, R.color.caigou_phone));
        } else {
            holder.setBackgroundColor(R.id.item_caigou_call_layout, ContextCompat.getColor(activity, R.color.item_content_address_bg));
        }

        holder.setClickListener(R.id.item_caigou_call, new CaigouCallClickListener2(this, itemData));
        holder.setClickListener(R.id.item_caigou_gh, new CaigouFollowClickListener2(this, itemData));
    }
}
