/*
 * Binds industry entities into a recycler list through SimpleRecyclerAdapter's convert hook. Each
 * row shows the industry name, and selected entries get an icon and a highlight background. One
 * shared click listener serves every row, and setClickListenerWithTag hands it the row position so
 * it can tell rows apart.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.view.View;

import com.tornerio.bean.SkyeyeProductIndusty;
import com.example.ui.R;

import java.util.ArrayList;

public class IndustryMultiAdapter extends SimpleRecyclerAdapter<SkyeyeProductIndusty.TypesEntity.IndustryEntity>
{

    private Context context;
    private View.OnClickListener clickListener;

    public IndustryMultiAdapter(Context context, int itemViewRes, ArrayList<SkyeyeProductIndusty.TypesEntity.IndustryEntity> list,View.OnClickListener clickListener)
    {
        super(context, itemViewRes, list);
        this.context=context;
        this.clickListener=clickListener;
    }

    @Override
    protected void convert(ListItemHolder holder, int position, SkyeyeProductIndusty.TypesEntity.IndustryEntity entity)
    {
        holder.setText(R.id.mymulti_listview_item_textview, entity.getIndustryName());
        holder.setClickListenerWithTag(R.id.item_search_sky_eye_company_layout,clickListener,position);
        // Both branches set the icon visibility and the background, because a recycled holder
        // keeps whatever state the row it last showed left behind.
        if(entity.isSelected()){
            holder.setVisibility(R.id.iv_industry_selected,View.VISIBLE);
            holder.setBackgroundResource(R.id.mymulti_listview_item_textview,R.color.mymultilist_layout_color);
        }else{
            holder.setVisibility(R.id.iv_industry_selected,View.GONE);
            holder.setBackgroundResource(R.id.mymulti_listview_item_textview, R.color.white);
        }
    }

}
