/*
 * List adapter that shows the activity's seriesList of product series, one row per entry with its
 * name and a formatted product count. It reads the list straight from the activity on every call,
 * so whoever changes seriesList must call notifyDataSetChanged afterwards for the rows to match.
 * Recycled rows are reused through a CategoryViewHolder stored as the view's tag.
 */
package com.tornerio.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornerio.bean.response.ProductCategoryResponse;
import com.example.ui.R;

class CategoryAdapter2 extends BaseAdapter
{
    final ProductCategoryActivity activity;

    CategoryAdapter2(ProductCategoryActivity activity)
    {
        this.activity = activity;
    }

    public ProductCategoryResponse.TypesEntity.SeriesListEntity getSeries(int position)
    {
        // A null list yields null here instead of an exception; getCount also reports zero rows in
        // that case, so getView is not reached.
        if (activity.seriesList != null)
        {
            return activity.seriesList.get(position);
        }

        return null;
    }

    @Override
    public int getCount()
    {
        return activity.seriesList != null ? activity.seriesList.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return getSeries(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are just positions, so they do not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CategoryViewHolder viewHolder;

        // Inflating only when no recycled view is offered, and caching both TextViews in the tag,
        // avoids a findViewById on every bind.
        if(convertView == null)
        {
            viewHolder = new CategoryViewHolder();

            convertView = LayoutInflater.from(activity.activity).inflate(R.layout.item_product_category_layout, parent, false);

            viewHolder.nameView = (TextView) convertView.findViewById(R.id.product_category_name_tv);
            viewHolder.numView = (TextView) convertView.findViewById(R.id.product_category_num_tv);

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }

        ProductCategoryResponse.TypesEntity.SeriesListEntity seriesListEntity = activity.seriesList.get(position);

        viewHolder.nameView.setText(seriesListEntity.ProductSeriesName);

        // category_product_num is a format string whose placeholder is filled with
        // SeriesProductNum, so a count of 12 puts 12 into the text.
        viewHolder.numView.setText(activity.activity.getResources().getString(R.string.category_product_num, seriesListEntity.SeriesProductNum));

        return convertView;
    }
}
