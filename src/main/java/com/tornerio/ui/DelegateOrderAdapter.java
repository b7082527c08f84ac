/*
 * Binds one delegate order row for ExihibitionDelegateOrderActivity. Missing name fields are first
 * set to empty strings on the item. The item's datatype is then matched against the activity's
 * industryList to choose a type icon and a title built from the names. Quantity in tons, a price
 * range, the delivery address, the status and a shortened creation time are written last.
 * industryList is read on every bind, so it has to be filled before rows are drawn.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.DelegateBean;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

class DelegateOrderAdapter extends SimpleRecyclerAdapter<DelegateBean.TypesBean.DataListBean> {
    /**
     * Owning activity, read for its industryList on each bind.
     */
    final ExihibitionDelegateOrderActivity activity;

    public DelegateOrderAdapter(ExihibitionDelegateOrderActivity exihibitionDelegateOrderActivity, Context mContext, int itemLayoutId, ArrayList<DelegateBean.TypesBean.DataListBean> mData) {
        super(mContext, itemLayoutId, mData);
        activity = exihibitionDelegateOrderActivity;
    }

    @Override
    protected void convert(ListItemHolder holder, final int position, DelegateBean.TypesBean.DataListBean item) {
        // Blank names are replaced on the data object itself, so later binds see "" too, and the
        // titles below join empty strings rather than missing values.
        if (StringUtils.isEmpty(item.getBrandName())) {
            item.setBrandName("");
        }
        if (StringUtils.isEmpty(item.getMaterialName())) {
            item.setMaterialName("");
        }
        if (StringUtils.isEmpty(item.getProductName())) {
            item.setProductName("");
        }
        if (StringUtils.isEmpty(item.getEnterpriseName())) {
            item.setEnterpriseName("");
        }
        // Every entry whose id equals datatype is tested, so with duplicate ids the last one wins.
        // With no match, or an industry name outside the five handled here, the icon and title are
        // not set, and a recycled holder keeps the previous row's.
        for (int i = 0; i < activity.industryList.size(); i++) {
            if (activity.industryList.get(i).getId() == item.getDatatype()) {
                if (activity.industryList.get(i).getIndustryName() != null && activity.industryList.get(i).getIndustryName().equals("煤炭")) {
                    holder.setImageResource(R.id.item_data_type, R.drawable.item_coal);
                    holder.setText(R.id.item_tv_data_type,
                            item.getMaterialName() + "  " + item.getProductName());

                } else if (activity.industryList.get(i).getIndustryName() != null && activity.industryList.get(i).getIndustryName().equals("钢铁")) {
                    holder.setImageResource(R.id.item_data_type, R.drawable.item_steel);
                    holder.setText(R.id.item_tv_data_type,
                            item.getMaterialName() + "  " + item.getProductName());
                } else if (activity.industryList.get(i).getIndustryName() != null && activity.industryList.get(i).getIndustryName().equals("塑料")) {
                    holder.setImageResource(R.id.item_data_type, R.drawable.item_plastic);
                    // Plastic titles use enterprise and brand in place of the product name.
                    holder.setText(R.id.item_tv_data_type,
                            item.getMaterialName() + "  " + item.getEnterpriseName() + "  " + item.getBrandName());
                } else if (activity.industryList.get(i).getIndustryName() != null && activity.industryList.get(i).getIndustryName().equals("化工")) {
                    holder.setImageResource(R.id.item_data_type, R.drawable.item_chemicals);
                    holder.setText(R.id.item_tv_data_type,
                            item.getMaterialName() + "  " + item.getProductName() + "    " + item.getBrandName());
                } else if (activity.industryList.get(i).getIndustryName() != null && activity.industryList.get(i).getIndustryName().equals("电子")) {
                    holder.setImageResource(R.id.item_data_type, R.drawable.item_electronics);
                    // Electronics titles leave out the material name.
                    holder.setText(R.id.item_tv_data_type,
                            item.getProductName() + "  " + item.getEnterpriseName());
                }
            }
        }
        //设置数量
        holder.setText(R.id.item_order_number, "数量：" + String.valueOf(item.getNumber()) + " 吨");
        //价格
        holder.setText(R.id.item_price, "价格：" + String.valueOf(item.getPriceMax()) + "-" + String.valueOf(item.getPriceMin()) + " 元/吨");
        //交割地
        String areaAddress = item.getAreaAddress();
        holder.setText(R.id.item_order_deal_addres, "交割地：" + (StringUtils.isNotEmpty(areaAddress) ? areaAddress : "--"));
        //状态;
        if (StringUtils.isNotEmpty(item.getStatus())) {
            holder.setText(R.id.item_order_status, item.getStatus());
        }
        //发布时间
        String creatTime = item.getCreateTime();
        // Keeps text up to two characters past the last slash. For a value shaped yyyy/MM/dd HH:mm
        // the last slash is at index 7, so the end index is 10 and yyyy/MM/dd remains. With no
        // slash the end is 2, so only two characters remain. A null time, or one with fewer than
        // two characters after its last slash, throws.
        String item_time = creatTime.substring(0, creatTime.lastIndexOf("/") + 3);
        holder.setText(R.id.item_order_time, "发布时间：" + item_time);
    }
}
