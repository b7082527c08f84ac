/*
 * Binds exhibition beans to list rows: it sets the formatted start date with the province and
 * city, the image, title, address and organizer texts, and a click listener on each row's top
 * layout.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.ZHBean;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.List;

class ExhibitionListAdapter extends SimpleListAdapter<ZHBean.TypesBean.DataListBean> {
    final ExhibitionActivitiesActivity activity;

    ExhibitionListAdapter(ExhibitionActivitiesActivity activity, Context context, int itemLayoutResId, List<ZHBean.TypesBean.DataListBean> dataSource) {
        super(context, itemLayoutResId, dataSource);
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int position, ZHBean.TypesBean.DataListBean model) {
        // The top title is set only when a start time exists; otherwise this method leaves that
        // view untouched.
        if (StringUtils.isNotEmpty(model.getStartTime())) {
            // For a value shaped yyyy-MM-dd HH:mm:ss, the first dash becomes 年 and the remaining
            // dash becomes 月, which gives yyyy年MM月dd HH:mm:ss. Cutting off the last nine
            // characters (the space plus HH:mm:ss) leaves yyyy年MM月dd, and 日 is then appended.
            String s = model.getStartTime().replaceFirst("-", "年");
            s = s.replace("-", "月");
            // drop the trailing time part and append the day marker
            int len=s.length();
            String y=s.substring(0,len-9);
            String m_d=y+"日";
            holder.setText(R.id.item_top_title_txt, m_d + " " + model.getProvince() + " "
                    + model.getCity());
        }

        holder.setImageUrl(R.id.item_img_bg, model.getBgImgUrl());
        holder.setText(R.id.item_top_title2_txt, model.getTitle());
        holder.setText(R.id.item_boom_time_txt, "展会地址: " + model.getExhibitionAddress());
        holder.setText(R.id.item_sponsorname_txt, "主办方: " + model.getOrganizers());

        holder.setClickListener(R.id.top_zh_layout, new ExhibitionItemClickListener(this, model));
    }
}
