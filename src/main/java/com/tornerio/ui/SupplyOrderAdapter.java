/*
 * Binds one supply order row for ExihibitionSupplyOrderActivity. Blank names are first set to
 * empty strings on the item. Its datatype is then matched against the activity's industryList to
 * choose the icon, the title fields, the quantity unit and the price text. Delivery address,
 * status and a shortened creation time follow for every row. Quantity and price are set only in a
 * matched branch, so an item with no matching industry keeps whatever a recycled holder showed.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.SupplyBean;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

class SupplyOrderAdapter extends SimpleRecyclerAdapter<SupplyBean.TypesBean.DataListBean> {
    final ExihibitionSupplyOrderActivity activity;

    public SupplyOrderAdapter(ExihibitionSupplyOrderActivity exihibitionSupplyOrderActivity, Context mContext, int itemLayoutId, ArrayList<SupplyBean.TypesBean.DataListBean> mData) {
        super(mContext, itemLayoutId, mData);
        activity = exihibitionSupplyOrderActivity;
    }

    @Override
    protected void convert(ListItemHolder holder, final int position, SupplyBean.TypesBean.DataListBean item) {
        // Setting the blanks on the item itself means later binds skip these setters, and titles
        // never join missing values.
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
        // Each entry with an id equal to datatype is tested, so with duplicate ids the last match
        // decides. Names outside the five below leave icon, title, quantity and price unset.
        for (int i = 0; i < activity.industryList.size(); i++) {
            if (activity.industryList.get(i).getId() == item.getDatatype()) {
                if (activity.industryList.get(i).getIndustryName() != null && activity.industryList.get(i).getIndustryName().equals("煤炭")) {
                    // A price of 0 is shown as 价格：面议 (negotiable); any other price is passed
                    // through AppHelper.formatDecimal and shown per ton.
                    holder.setImageResource(R.id.item_data_type, R.drawable.item_coal);
                    holder.setText(R.id.item_tv_data_type, item.getMaterialName() + "  " + item.getProductName());
                    holder.setText(R.id.item_order_number, "数量：" + String.valueOf(item.getNumber()) + " 吨");
                    //价格
                    holder.setText(R.id.item_order_price, item.getPrice() == 0 ? "价格：面议" : "价格:" + AppHelper.formatDecimal(item.getPrice()) + " 元/吨");
                } else if (activity.industryList.get(i).getIndustryName() != null && activity.industryList.get(i).getIndustryName().equals("钢铁")) {
                    holder.setImageResource(R.id.item_data_type, R.drawable.item_steel);
                    holder.setText(R.id.item_tv_data_type, item.getMaterialName() + "  " + item.getProductName());
                    holder.setText(R.id.item_order_number, "数量：" + String.valueOf(item.getNumber()) + " 吨");
                    //价格
                    holder.setText(R.id.item_order_price, item.getPrice() == 0 ? "价格：面议" : "价格:" + AppHelper.formatDecimal(item.getPrice()) + " 元/吨");
                } else if (activity.industryList.get(i).getIndustryName() != null && activity.industryList.get(i).getIndustryName().equals("塑料")) {
                    holder.setImageResource(R.id.item_data_type, R.drawable.item_plastic);
                    // Plastic titles use enterprise and brand rather than the product name.
                    holder.setText(R.id.item_tv_data_type, item.getMaterialName() + "  " + item.getEnterpriseName() + "  " + item.getBrandName());
                    holder.setText(R.id.item_order_number, "数量：" + String.valueOf(item.getNumber()) + " 吨");
                    //价格
                    holder.setText(R.id.item_order_price, item.getPrice() == 0 ? "价格：面议" : "价格:" + AppHelper.formatDecimal(item.getPrice()) + " 元/吨");
                } else if (activity.industryList.get(i).getIndustryName() != null && activity.industryList.get(i).getIndustryName().equals("化工")) {
                    holder.setImageResource(R.id.item_data_type, R.drawable.item_chemicals);
                    holder.setText(R.id.item_tv_data_type, item.getMaterialName() + "  " + item.getProductName() + "  " + item.getBrandName());
                    holder.setText(R.id.item_order_number, "数量：" + String.valueOf(item.getNumber()) + " 吨");
                    //价格
                    holder.setText(R.id.item_order_price, item.getPrice() == 0 ? "价格：面议" : "价格:" + AppHelper.formatDecimal(item.getPrice()) + " 元/吨");
                } else if (activity.industryList.get(i).getIndustryName() != null && activity.industryList.get(i).getIndustryName().equals("电子")) {
                    holder.setImageResource(R.id.item_data_type, R.drawable.item_electronics);
                    // Electronics titles skip the material name, and quantity and price use pcs
                    // instead of tons.
                    holder.setText(R.id.item_tv_data_type, item.getProductName() + "  " + item.getEnterpriseName());
                    holder.setText(R.id.item_order_number, "数量：" + String.valueOf(item.getNumber()) + " pcs");
                    //价格
                    holder.setText(R.id.item_order_price, item.getPrice() == 0 ? "价格：面议" : "价格:" + AppHelper.formatDecimal(item.getPrice()) + " 元/pcs");
                }
            }
        }

        String areaAddress = item.getAreaAddress();
        // A null or empty address is shown as --.
        holder.setText(R.id.item_order_deal_addres, "交割地：" + (StringUtils.isNotEmpty(areaAddress) ? areaAddress : "--"));
        // Without a status the view is left as is, so a recycled holder keeps the previous row's
        // status.
        if (StringUtils.isNotEmpty(item.getStatus())) {
            holder.setText(R.id.item_order_status, item.getStatus());

        }
        String creatTime = item.getCreateTime();

        // Keeps text two characters past the last slash: yyyy/MM/dd HH:mm gets end index 10 and
        // keeps yyyy/MM/dd. With no slash only two characters remain. A null time, or fewer than
        // two characters after the last slash, throws.
        String item_time = creatTime.substring(0, creatTime.lastIndexOf("/") + 3);

        holder.setText(R.id.item_order_time, "发布时间：" + item_time);
    }
}
