/*
 * Binds one purchase order row for ExihibitionPurChaseOrderActivity. After blank names are set to
 * empty strings, the item's datatype is looked up in the activity's industryList, and the matching
 * industry picks the icon, the title fields, the quantity unit and the price text. Delivery
 * address, status and a shortened creation time are then set for every row. Quantity and price are
 * written only inside a matched branch, so an unmatched item leaves those views as a recycled
 * holder had them.
 */
package com.tornerio.ui;

import android.content.Context;
import android.text.TextUtils;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.PurchaseBean;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

class PurchaseOrderAdapter extends SimpleRecyclerAdapter<PurchaseBean.TypesBean.DataListBean> {

    /**
     * Source of industryList, read on every bind.
     */
    final ExihibitionPurChaseOrderActivity activity;

    public PurchaseOrderAdapter(ExihibitionPurChaseOrderActivity exihibitionPurChaseOrderActivity, Context mContext, int itemLayoutId, ArrayList<PurchaseBean.TypesBean.DataListBean> mData) {
        super(mContext, itemLayoutId, mData);
        activity = exihibitionPurChaseOrderActivity;
    }

    @Override
    protected void convert(ListItemHolder holder, final int position, PurchaseBean.TypesBean.DataListBean item) {
        if (StringUtils.isNotEmpty(String.valueOf(item.getDatatype()))) {
            // Names are blanked on the shared data object, so the concatenated titles below never
            // contain missing values.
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
            // With duplicate ids the last matching entry wins; industry names other than the five
            // below set nothing.
            for (int i = 0; i < activity.industryList.size(); i++) {
                if (activity.industryList.get(i).getId() == item.getDatatype()) {
                    if (activity.industryList.get(i).getIndustryName() != null && activity.industryList.get(i).getIndustryName().equals("煤炭")) {
                        // A price of 0 shows 价格：面议 (negotiable) instead of a figure; any other
                        // price goes through AppHelper.formatDecimal with a per-ton unit.
                        holder.setImageResource(R.id.item_data_type, R.drawable.item_coal);
                        holder.setText(R.id.item_tv_data_type,
                                item.getMaterialName() + "  " + item.getProductName());
                        //数量：
                        holder.setText(R.id.item_order_number, "数量：" + String.valueOf(item.getNumber()) + " 吨");
                        //价格
                        holder.setText(R.id.item_order_price, item.getPrice() == 0 ? "价格：面议" : "价格:" + AppHelper.formatDecimal(item.getPrice()) + " 元/吨");
                    } else if (activity.industryList.get(i).getIndustryName() != null && activity.industryList.get(i).getIndustryName().equals("钢铁")) {
                        holder.setImageResource(R.id.item_data_type, R.drawable.item_steel);
                        holder.setText(R.id.item_tv_data_type,
                                item.getMaterialName() + "  " + item.getProductName());
                        //数量：
                        holder.setText(R.id.item_order_number, "数量：" + String.valueOf(item.getNumber()) + " 吨");
                        //价格
                        holder.setText(R.id.item_order_price, item.getPrice() == 0 ? "价格：面议" : "价格:" + AppHelper.formatDecimal(item.getPrice()) + " 元/吨");
                    } else if (activity.industryList.get(i).getIndustryName() != null && activity.industryList.get(i).getIndustryName().equals("塑料")) {
                        // Plastic titles use enterprise and brand instead of the product name.
                        holder.setImageResource(R.id.item_data_type, R.drawable.item_plastic);
                        holder.setText(R.id.item_tv_data_type,
                                item.getMaterialName() + "  " + item.getEnterpriseName() + "  " + item.getBrandName());
                        //数量：
                        holder.setText(R.id.item_order_number, "数量：" + String.valueOf(item.getNumber()) + " 吨");
                        //价格
                        holder.setText(R.id.item_order_price, item.getPrice() == 0 ? "价格：面议" : "价格:" + AppHelper.formatDecimal(item.getPrice()) + " 元/吨");
                    } else if (activity.industryList.get(i).getIndustryName() != null && activity.industryList.get(i).getIndustryName().equals("化工")) {
                        // Chemical titles join material, product and brand.
                        holder.setImageResource(R.id.item_data_type, R.drawable.item_chemicals);
                        holder.setText(R.id.item_tv_data_type,
                                item.getMaterialName() + "  " + item.getProductName() + "  " + item.getBrandName());
                        //数量：
                        holder.setText(R.id.item_order_number, "数量：" + String.valueOf(item.getNumber()) + " 吨");
                        //价格
                        holder.setText(R.id.item_order_price, item.getPrice() == 0 ? "价格：面议" : "价格:" + AppHelper.formatDecimal(item.getPrice()) + " 元/吨");
                    } else if (activity.industryList.get(i).getIndustryName() != null && activity.industryList.get(i).getIndustryName().equals("电子")) {
                        // Electronics counts in pcs and prices per pcs, unlike the per-ton units
                        // of the other four industries.
                        holder.setImageResource(R.id.item_data_type, R.drawable.item_electronics);
                        holder.setText(R.id.item_tv_data_type,
                                item.getProductName() + "  " + item.getEnterpriseName());
                        //数量：
                        holder.setText(R.id.item_order_number, "数量：" + String.valueOf(item.getNumber()) + " pcs");
                        //价格
                        holder.setText(R.id.item_order_price, item.getPrice() == 0 ? "价格：面议" : "价格:" + AppHelper.formatDecimal(item.getPrice()) + " 元/pcs");
                    }
                }
            }
            if (666 == item.getDatatype()) {

            }
        }
        //交割地
        if (TextUtils.isEmpty(item.getAreaAddress())) {
            // TextUtils.isEmpty treats both null and "" as missing, so either shows --.
            holder.setText(R.id.item_order_deal_addres, "交割地：--");
        } else {
            holder.setText(R.id.item_order_deal_addres, "交割地：" + item.getAreaAddress());
        }
        //状态;
        if (StringUtils.isNotEmpty(item.getStatus())) {
            // Status is set only when non-empty; otherwise the recycled view keeps the text of the
            // row it last showed.
            holder.setText(R.id.item_order_status, item.getStatus());
        }
        //发布时间
        String creatTime = item.getCreateTime();
        // Cut to two characters past the last slash: yyyy/MM/dd HH:mm gets end index 10 and keeps
        // yyyy/MM/dd. A null time, or one with fewer than two characters after its last slash,
        // throws.
        String item_time = creatTime.substring(0, creatTime.lastIndexOf("/") + 3);
        holder.setText(R.id.item_order_time, "发布时间：" + item_time);
    }
}
