/*
 * Binds brand entries to list rows. Each row shows the brand logo, a title and a description. Taps
 * on the row content go to a click listener built from this adapter and the row's bean.
 */
package com.tornerio.ui.fragment;

import android.content.Context;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.ElectronicsBrandBean;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.List;

class BrandAreaAdapter extends SimpleRecyclerAdapter<ElectronicsBrandBean> {
    final BrandAreaFragment fragment;
    public BrandAreaAdapter(BrandAreaFragment fragment, Context context, int layoutResId, List dataList) {
        super(context, layoutResId, dataList);

        this.fragment = fragment;
    }

    @Override
    protected void convert(ListItemHolder holder, int position, ElectronicsBrandBean bean) {
        holder.setImageUrl(R.id.top_img_icon, bean.getChangShangLogoUrl());
        // With a non-empty getCNChangShangName the title joins both names with a dash, so "Acme"
        // and "X" give "Acme - X". Otherwise only getChangShangName is shown.
        if (StringUtils.isNotEmpty(bean.getCNChangShangName())) {
            holder.setText(R.id.top_title_txt, bean.getChangShangName() + " - "
                    + bean.getCNChangShangName());
        } else {
            holder.setText(R.id.top_title_txt, bean.getChangShangName());
        }

        // A null description is bound as an empty string, so a recycled row does not keep the
        // previous brand's text.
        holder.setText(R.id.tv_desc, bean.getChangShangDesc() != null
                ? bean.getChangShangDesc()
                : "");
        holder.setClickListener(R.id.brandarea_content_layout, new ElectronicsBrandClickListener(this, bean));
    }
}
