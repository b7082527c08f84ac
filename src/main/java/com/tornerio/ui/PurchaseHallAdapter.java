/*
 * Binds purchase-request rows in the purchase hall list. For each row, convert sets a sign image,
 * an industry title, a short time label from bindTime, the description, the quantity with its
 * unit, a location, a quote count and a click listener. The listener opens the details screen. The
 * owning activity is kept so that listener can reach its context.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.PublishCaiGouBean;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 采购厅列表数据适配器
 */
class PurchaseHallAdapter extends SimpleRecyclerAdapter<PublishCaiGouBean.TypesBean.DataListBean> {
    /**
     * Owning activity; PurchaseItemClickListener2 reads hall.context through this field and calls
     * hall.startActivity on it.
     */
    final PurchaseHallActivity hall;

    PurchaseHallAdapter(PurchaseHallActivity activity, Context context, int itemLayoutResId, List data) {
        super(context, itemLayoutResId, data);
        this.hall = activity;
    }

    /**
     * Shows HH:mm when the send date is today, the yesterday text when AppHelper reports -1 days,
     * and otherwise characters 5 to 10 of sendTime. sendTime must be in yyyy-MM-dd HH:mm:ss form.
     * If parsing fails, the stack trace is printed and the time view keeps the text it already
     * had.
     */
    private void bindTime(ListItemHolder itemHolder, String sendTime) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = "";
        // Calendar.MONTH is zero-based, hence the +1.
        int monthNow = calendar.get(Calendar.MONTH) + 1;
        int dayNow = calendar.get(Calendar.DAY_OF_MONTH);
        String strMonthNow = "";
        String strDayNow = "";
        // Month and day are zero-padded so that currentTime has the same yyyy-MM-dd shape as the
        // first ten characters of sendTime; for example, month 3 and day 5 become -03 and -05.
        if (monthNow < 10) {
            strMonthNow = "-0" + (calendar.get(Calendar.MONTH) + 1);
        } else {
            strMonthNow = "-" + (calendar.get(Calendar.MONTH) + 1);
        }
        if (dayNow < 10) {
            strDayNow = "-0" + calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            strDayNow = "-" + calendar.get(Calendar.DAY_OF_MONTH);
        }
        currentTime = (calendar.get(Calendar.YEAR)) + strMonthNow + strDayNow;
        try {
            Date date = dateFormat.parse(sendTime);
            // The date part of sendTime is compared with currentTime as plain text, not as a Date.
            String strTime = sendTime.substring(0, 10);
            // 此刻时间
            long timeNow = System.currentTimeMillis();
            if (strTime.equals(currentTime)) {
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                itemHolder.setText(R.id.tv_time, timeFormat.format(date.getTime()));
            } else {
                int day = AppHelper.getDaysFromToday(date);
                // Any other offset, including earlier dates, falls to default and shows MM-dd; for
                // example, a sendTime starting with year-03-05 shows 03-05.
                switch (day) {
                    case -1:
                        itemHolder.setText(R.id.tv_time, "昨天");
                        break;
                    default:
                        itemHolder.setText(R.id.tv_time, sendTime.substring(5, 10));
                        break;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(ListItemHolder itemHolder, int pos, PublishCaiGouBean.TypesBean.DataListBean dataItem) {
        // 设置标识图片
        if (dataItem.getZMImgUrl() != null && dataItem.getZMImgUrl().length() > 0) {
            itemHolder.setImageUrl(R.id.iv_sign, dataItem.getZMImgUrl());
        } else if (dataItem.getCMImgUrl() != null && dataItem.getCMImgUrl().length() > 0) {
            itemHolder.setImageUrl(R.id.iv_sign, dataItem.getCMImgUrl());
        } else if (dataItem.getFMImgUrl() != null && dataItem.getFMImgUrl().length() > 0) {
            itemHolder.setImageUrl(R.id.iv_sign, dataItem.getFMImgUrl());
        } else if (dataItem.getOtherImgUrl() != null && dataItem.getOtherImgUrl().length() > 0) {
            itemHolder.setImageUrl(R.id.iv_sign, dataItem.getOtherImgUrl());
        }
        // 设置标题
        if (dataItem.getSmallIndustryName() != null && dataItem.getSmallIndustryName().length() > 0) {
            itemHolder.setText(R.id.tv_industry_name, dataItem.getSmallIndustryName());
        } else {
            itemHolder.setText(R.id.tv_industry_name, dataItem.getMidIndustryName());
        }
        // 设置时间
        bindTime(itemHolder, dataItem.getCreateTime());
        // 设置采购描述
        itemHolder.setText(R.id.tv_desc, dataItem.getCaiGouInfo());
        // 设置采购数量
        itemHolder.setText(R.id.tv_number, "数量:" + dataItem.getCaiGouCount() + dataItem.getDanWei());
        // 设置地址
        if ((dataItem.getProvinceName().equals("北京")) || (dataItem.getProvinceName().equals("上海")) || (dataItem.getProvinceName().equals("天津"))
                || (dataItem.getProvinceName().equals("重庆"))) {
            itemHolder.setText(R.id.tv_place, dataItem.getProvinceName() + "--" + dataItem.getCityName());
        } else {
            itemHolder.setText(R.id.tv_place, dataItem.getCityName());
        }
        // 设置供应商报价数
        if (dataItem.getBaoJiaCount() > 0) {
            itemHolder.setText(R.id.tv_baojia, dataItem.getBaoJiaCount() + "家供应商报价");
        } else {
            itemHolder.setText(R.id.tv_baojia, "");
        }
        // A new listener is made on each bind so that it captures this row's item.
        itemHolder.setClickListener(R.id.item_purchase_hall_ll, new PurchaseItemClickListener2(this, dataItem));
    }
}
