/*
 * Lists recharge records in a ListView, each row with a payment icon, a title, a date and an
 * amount. getView binds fields only when the payTypeFilter given to the constructor ends with "3".
 * In that case each record's own pay type picks the icon and title: a pay type ending in "1" gets
 * the alipay resources and any other gets the weixin and wechat_pay resources. Rows are reused
 * through a RechargeRecordHolder kept in the view tag.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.bean.response.RechargeResponse;
import com.tornerio.bean.response.RechargeResponse.RechargeListEntity;
import com.example.ui.R;

import java.util.ArrayList;

/**
 * 充值记录适配器
 *
 */
public class RechargeRecordAdapter extends BaseAdapter {

    private Context context;

    /**
     * The constructor replaces this empty list with its argument, which may be null, and getCount
     * treats null as empty.
     */
    private ArrayList<RechargeListEntity> items = new ArrayList<RechargeListEntity>();

    private String payTypeFilter;// 以3结尾时显示充值记录

    public RechargeResponse.RechargeListEntity getEntity(int position) {
        // An empty list returns null instead of reading a position.
        return items.size() > 0 ? items.get(position) : null;
    }

    public RechargeRecordAdapter(Context context, ArrayList<RechargeResponse.RechargeListEntity> items, String payTypeFilter) {
        this.context = context;
        this.items = items;
        this.payTypeFilter = payTypeFilter;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        RechargeRecordHolder holder;
        if (v == null) {
            // With no view to reuse, the row is inflated, its four views are found once and the
            // holder is stored as the tag.
            holder = new RechargeRecordHolder(this);
            v = LayoutInflater.from(context).inflate(R.layout.disc_red_detail_item, null);
            holder.icon = (ImageView) v.findViewById(R.id.request_headicon);
            holder.title = (TextView) v.findViewById(R.id.disc_name);
            holder.time = (TextView) v.findViewById(R.id.disc_requst_time);
            holder.money = (TextView) v.findViewById(R.id.disc_requst_money);
            v.setTag(holder);
        } else {
            holder = (RechargeRecordHolder) v.getTag();
        }

        RechargeListEntity entity = getEntity(position);

        // When the filter does not end in "3", neither block runs and nothing in the row is set.
        if (payTypeFilter.endsWith("3")) {//3 充值记录
            // A pay type of "1" or "11" ends in "1" and shows the alipay icon, while "2" shows the
            // weixin icon.
            if (entity.getPayType().endsWith("1")) {
                holder.icon.setImageResource(R.drawable.zhifubao_item_img);
            } else {
                holder.icon.setImageResource(R.drawable.weixin_item_img);
            }
        }

        if (payTypeFilter.endsWith("3")) {//3 充值记录
            if (entity.getPayType().endsWith("1")) {
                holder.title.setText(context.getString(R.string.alipay));
            } else {
                holder.title.setText(context.getString(R.string.wechat_pay));
            }
            holder.time.setText(entity.getRechargeDate());
            // The amount is joined with the localized yuan string, so a cash value of 50 shows as
            // 50 followed by that string.
            holder.money.setText(entity.getRechargeCash() + context.getString(R.string.yuan));
        }
        return v;
    }

}
