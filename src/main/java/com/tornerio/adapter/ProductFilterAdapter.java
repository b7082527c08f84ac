/*
 * List adapter for the product filter section of ProductSectionAdapter. Each row shows a product
 * item's name in the filter tag view, using the outer adapter's content text colour and a rounded
 * background. Taps go to HotTagItemClickListener with that row's item.
 */
package com.tornerio.adapter;

import android.content.Context;

import com.tornerio.bean.ApplyBean;
import com.example.ui.R;

import java.util.List;

class ProductFilterAdapter extends SimpleListAdapter<ApplyBean.ProductDataBean.ProductItemDataBean> {
    final ProductSectionAdapter outer;

    ProductFilterAdapter(ProductSectionAdapter outer, Context context, int resource, List<ApplyBean.ProductDataBean.ProductItemDataBean> data) {
        super(context, resource, data);
        this.outer = outer;
    }

    @Override
    protected void convert(AdapterViewHolder helper, int position, ApplyBean.ProductDataBean.ProductItemDataBean item) {
        // The colour comes from the outer adapter's context, not from this adapter's own context.
        helper.setTextWithColorAndBackground(R.id.tv_item_filter, item.getProductName(), outer.context.getResources().getColor(R.color.text_content_bg), R.drawable.corners_bg);
        helper.setClickListener(R.id.tv_item_filter, new HotTagItemClickListener(this,item));
    }
}
