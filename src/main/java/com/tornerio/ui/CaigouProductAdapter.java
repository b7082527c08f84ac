/*
 * Binds ZhaoMeiCommonBean items to product rows for CaigouListActivity: variety, brand, area,
 * price, enterprise and date, plus call and follow buttons. It uses the same price, tint and date
 * rules as CaigouListAdapter2. The click listeners it creates reach the activity through this
 * adapter's activity field.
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

class CaigouProductAdapter extends SimpleListAdapter<ZhaoMeiCommonBean> {
    final CaigouListActivity activity;

    CaigouProductAdapter(CaigouListActivity activity, Context context, int layoutId, List<ZhaoMeiCommonBean> list) {
        super(context, layoutId, list);
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int position, ZhaoMeiCommonBean itemData) {
        // Prefixing "" means a null material or brand name appears as the text "null" rather than
        // failing. The same applies to the enterprise name below.
        holder.setText(R.id.item_caigou_pinzhong, "" + itemData.getMaterialName());
        holder.setText(R.id.item_caigou_product, "" + itemData.getBrandName());
        holder.setText(R.id.item_caigousl_address, itemData.getAreaName());
        // Any price whose magnitude is below 1 shows 面议 because of the int cast. Otherwise the
        // formatted price gets 元/吨.
        holder.setText(R.id.item_caigou_price, (int) itemData.getPrice() == 0 ? "面议" :
                AppHelper.formatDecimal(itemData.getPrice()) + "元/吨");

        // The call area is tinted caigou_phone only when the bean has a phone number.
        if (StringUtils.isNotEmpty(itemData.getMobilePhone())) {
            holder.setBackgroundColor(R.id.item_caigou_call_layout, ContextCompat.getColor(activity, R.color.caigou_phone));
        } else {
            holder.setBackgroundColor(R.id.item_caigou_call_layout, ContextCompat.getColor(activity, R.color.item_content_address_bg));
        }

        holder.setText(R.id.item_caigou_manCompany, "" + itemData.getEnterpriseName());

        // Expiry date first, then last update time, each cut at the first space. If both are
        // empty, the time field is left as it was.
        if (!TextUtils.isEmpty(itemData.getExpireDate())) {
            holder.setText(R.id.item_caigou_time, itemData.getExpireDate().split(" ")[0]);
        } else if(!TextUtils.isEmpty(itemData.getLastUpdateTime())) {
            holder.setText(R.id.item_caigou_time, itemData.getLastUpdateTime().split(" ")[0]);
        }

        holder.setClickListener(R.id.item_caigou_call, new CaigouProductCallClickListener(this, itemData));

        holder.setClickListener(R.id.item_caigou_gh, new CaigouProductFollowClickListener(this, itemData));
    }
}
