/*
 * Binds each product to a recycler row. The row shows the product's model and short description
 * and gets a click listener that knows the row's position.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.DianZiProductBean;
import com.example.ui.R;

import java.util.List;

 class DianziProductAdapter extends SimpleRecyclerAdapter<DianZiProductBean> {
    final DianziProductActivity activity;
     DianziProductAdapter(DianziProductActivity activity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ListItemHolder holder, int pos, DianZiProductBean item) {
        holder.setText(R.id.item_dianzi_title, item.getProductModel());
        holder.setText(R.id.item_dianzi_datail, item.getProductDescMin());
        // A new listener is attached on every bind with the current position.
        // DianziProductItemClickListener uses that position to read the activity's products list,
        // so that list must stay in step with the adapter's data.
        holder.setClickListener(R.id.dianzi_item_ll, new DianziProductItemClickListener(this,pos));
    }
}
