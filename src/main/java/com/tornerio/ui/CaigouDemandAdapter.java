/*
 * Binds each purchase-demand item to a list row: material and product names, tonnage, maker, area,
 * price, contact person, a date, and the call and quote buttons. Missing text shows "- -", and a
 * price that truncates to zero shows 面议. The background color of the call area shows whether the
 * item has a mobile number. Button clicks go to listeners that hold this adapter and the row's
 * bean, and they reach the owning activity through the activity field.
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

class CaigouDemandAdapter extends SimpleListAdapter<ZhaoMeiCommonBean> {

    final CaigouListActivity activity;

    CaigouDemandAdapter(CaigouListActivity activity, Context context, int layoutResId, List mData) {
        super(context, layoutResId, mData);
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterViewHolder holder, final int position, final ZhaoMeiCommonBean zhaoMeiBean) {
        holder.setText(R.id.item_caigou_name, zhaoMeiBean.getMaterialName());
        // TextUtils.isEmpty treats null and "" alike, so either one shows "- -". The leading "" +
        // keeps the argument a String.
        holder.setText(R.id.item_caigou_no, "" + (!TextUtils.isEmpty(zhaoMeiBean.getProductname()) ? zhaoMeiBean.getProductname() : "- -"));
        holder.setText(R.id.item_caigou_tamp1, "品名 : ");
        holder.setText(R.id.item_caigou_num, zhaoMeiBean.getNumber() + "吨");
        holder.setText(R.id.item_caigou_tamp, "厂家 : ");
        holder.setText(R.id.item_caigou_hot, "" + (!TextUtils.isEmpty(zhaoMeiBean.getCompanyName()) ? zhaoMeiBean.getCompanyName() : "- -"));
        holder.setText(R.id.item_caigou_adress, zhaoMeiBean.getAreaName());
        // The cast truncates toward zero, so 0.8 becomes 0 and shows 面议. A price of 1.5 becomes 1
        // and shows the formatted 1.5 with 元/吨.
        if((int)zhaoMeiBean.getPrice() == 0){
            holder.setText(R.id.item_caigou_price,"面议");
        }else{
            holder.setText(R.id.item_caigou_price, AppHelper.formatDecimal(zhaoMeiBean.getPrice()) + "元/吨");
        }

        holder.setText(R.id.item_caigou_persion, !TextUtils.isEmpty(zhaoMeiBean.getRealName()) ? zhaoMeiBean.getRealName() : "- -");
        // caigou_phone marks a row that has a number and the address background color marks one
        // without. This matches whether the call button opens the dialog or shows a toast.
        if(StringUtils.isNotEmpty( zhaoMeiBean.getMobilePhone())){
            holder.setBackgroundColor(R.id.item_caigou_call_layout, ContextCompat.getColor(activity,R.color.caigou_phone));
        }else{
            holder.setBackgroundColor(R.id.item_caigou_call_layout, ContextCompat.getColor(activity, R.color.item_content_address_bg));

        }
        // The expiry date takes priority over the last update time. split(" ")[0] keeps only the
        // text before the first space. If both are empty, this bind leaves the time view
        // unchanged.
        if (!TextUtils.isEmpty(zhaoMeiBean.getExpireDate())) {
            holder.setText(R.id.item_caigou_time, zhaoMeiBean.getExpireDate().split(" ")[0]);
        } else {
            if (!TextUtils.isEmpty(zhaoMeiBean.getLastUpdateTime())){
                holder.setText(R.id.item_caigou_time,  zhaoMeiBean.getLastUpdateTime().split(" ")[0]);
            }
        }
        // New listeners are made on every bind, so each button acts on the bean currently bound to
        // the reused row.
        holder.setClickListener(R.id.item_caigou_call, new DemandCallClickListener(this, zhaoMeiBean));
        holder.setClickListener(R.id.item_caigou_gh, new DemandFollowClickListener(this, zhaoMeiBean));
    }
}
